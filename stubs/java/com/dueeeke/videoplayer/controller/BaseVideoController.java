// Stand-in for DKVideoPlayer's BaseVideoController: a layer over the VideoView that hands the player's state and, each second while it plays, its progress to the control components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseVideoController extends FrameLayout implements Runnable {

    /** Component to isPrivate: a private component gets the callbacks but its view is not added here. */
    private final Map<IControlComponent, Boolean> components = new LinkedHashMap<>();
    private VideoView player;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (components.put(component, isPrivate) != null) {
            return;
        }
        component.attach(this);
        if (!isPrivate) {
            addView(component.getView());
        }
        if (player != null) {
            component.onPlayStateChanged(player.getPlayState());
        }
    }

    public VideoView getPlayer() {
        return player;
    }

    public void setPlayer(VideoView player) {
        this.player = player;
        setPlayState(player.getPlayState());
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components.keySet()) {
            component.onPlayStateChanged(playState);
        }
        removeCallbacks(this);
        if (playState == VideoView.STATE_PLAYING) {
            post(this);
        }
    }

    @Override
    public void run() {
        if (player == null || !player.isPlaying()) {
            return;
        }
        int duration = (int) player.getDuration();
        int position = (int) player.getCurrentPosition();
        for (IControlComponent component : components.keySet()) {
            component.setProgress(duration, position);
        }
        postDelayed(this, 1000);
    }
}
