// Stand-in for the KS ad SDK (com.kwad.sdk), which no registry serves: what one ad request asks for.
package com.kwad.sdk.api;

public final class KsScene {

    final int adNum;

    private KsScene(int adNum) {
        this.adNum = adNum;
    }

    public static final class Builder {

        private int adNum = 1;

        /**
         * The posId is dropped in this stub; the real builder keeps it to name the ad slot asked
         * for.
         */
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(adNum);
        }
    }
}
