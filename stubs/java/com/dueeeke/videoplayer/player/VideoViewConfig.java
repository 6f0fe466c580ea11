// Stand-in for DKVideoPlayer's VideoViewConfig: the settings every VideoView reads.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {

    public final boolean logEnabled;
    /** Kept as given; this stand-in plays on any network. */
    public final boolean playOnMobileNetwork;
    public final PlayerFactory playerFactory;

    private VideoViewConfig(Builder builder) {
        logEnabled = builder.logEnabled;
        playOnMobileNetwork = builder.playOnMobileNetwork;
        playerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean logEnabled;
        private boolean playOnMobileNetwork;
        private PlayerFactory playerFactory = new PlayerFactory();

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            this.playOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
