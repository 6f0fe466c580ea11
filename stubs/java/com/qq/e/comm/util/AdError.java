// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: why an ad failed (the stand-in's loads never fail).
package com.qq.e.comm.util;

public final class AdError {

    private String errorMsg;

    /**
     * Always null in this stub, as nothing sets it; the SDK's errors carry a message.
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
