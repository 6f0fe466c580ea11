// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: nothing to set up, there is no network.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing in this stub; the SDK sets itself up with the app ID here.
     */
    public void initWith(Context context, String appId) {
    }
}
