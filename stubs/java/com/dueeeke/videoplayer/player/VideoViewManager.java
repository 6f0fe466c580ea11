// Stand-in for DKVideoPlayer's VideoViewManager: holds the app-wide VideoViewConfig.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static VideoViewConfig config;

    /**
     * Here each call replaces the config; DKVideoPlayer's VideoViewManager keeps the first one
     * set.
     */
    public static void setConfig(VideoViewConfig videoViewConfig) {
        config = videoViewConfig;
    }

    public static VideoViewConfig getConfig() {
        if (config == null) {
            config = VideoViewConfig.newBuilder().build();
        }
        return config;
    }
}
