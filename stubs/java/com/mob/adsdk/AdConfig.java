// Stand-in for the aggregated ad SDK (com.mob.adsdk), which no registry serves: the settings handed to AdSdk.init.
package com.mob.adsdk;

/** What the app hands to {@link AdSdk#init}. */
public final class AdConfig {

    final String userId;

    private AdConfig(Builder builder) {
        userId = builder.userId;
    }

    public static final class Builder {

        private String userId;

        public Builder appId(String appId) {
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder multiProcess(boolean multiProcess) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder test(boolean test) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
