package com.mob.videosdk;

import video.model.ConfigParams;

/**
 * Settings of the video SDK, handed to {@link VideoSdk#init}: the app id, the draw-video ad unit id and
 * the switches; the params come from the server.
 */
public class VideoConfig {

    private final String appId;
    private final String unitId;
    private final boolean debug;
    private final boolean playOnMobileNetwork;
    /**
     * Unlike the constructor values, test, userId and params can change later through their
     * setters.
     */
    private boolean test;
    private String userId;
    /**
     * Stays null until setParams is called.
     */
    private ConfigParams params;

    /**
     * unitId is the draw-video ad unit id; debug and playOnMobileNetwork stay fixed for the
     * config's life.
     */
    public VideoConfig(String appId, String unitId, boolean debug, boolean playOnMobileNetwork) {
        this.appId = appId;
        this.unitId = unitId;
        this.debug = debug;
        this.playOnMobileNetwork = playOnMobileNetwork;
    }

    public String getAppId() {
        return appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isPlayOnMobileNetwork() {
        return playOnMobileNetwork;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ConfigParams getParams() {
        return params;
    }

    public void setParams(ConfigParams params) {
        this.params = params;
    }
}
