// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the size asked for an express ad (-1 full width, -2 auto height).
package com.qq.e.ads.nativ;

public final class ADSize {

    /**
     * Both sizes are dropped in this stub; the real ADSize sets the size of the express ad.
     */
    public ADSize(int width, int height) {
    }
}
