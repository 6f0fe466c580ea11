// Stand-in for the TT (Pangle) ad SDK, which no registry serves: what one ad request asks for.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    final int adCount;

    private AdSlot(int adCount) {
        this.adCount = adCount;
    }

    public static final class Builder {

        private int adCount = 1;

        /**
         * This stub keeps only the ad count and drops the code id, which the real builder stores
         * in the slot.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(adCount);
        }
    }
}
