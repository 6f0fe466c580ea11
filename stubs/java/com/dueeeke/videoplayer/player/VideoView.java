// Stand-in for DKVideoPlayer's VideoView (no registry serves DKVideoPlayer): plays one url with android.media.MediaPlayer on a SurfaceView, under an optional controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * Unlike the library's VideoView, this stub has no buffering or start-abort states, so
     * components never see them.
     */
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private final SurfaceView surfaceView;
    private MediaPlayer player;
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private int screenScaleType;
    private int playState = STATE_IDLE;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // A SurfaceView here, where the library draws through its own render view, a TextureView
        // by default.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
        fitSurface();
    }

    public void setVideoController(BaseVideoController videoController) {
        removeView(controller);
        controller = videoController;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayer(this);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    public int getPlayState() {
        return playState;
    }

    /** Prepares the url and plays it once prepared; a paused player goes on instead. */
    public void start() {
        // This stub prepares at once, while the library's VideoView can instead stop in its
        // start-abort state to warn before playing over a mobile network.
        if (playState == STATE_PAUSED) {
            resume();
            return;
        }
        if (player != null || url == null) {
            return;
        }
        player = VideoViewManager.getConfig().playerFactory.createPlayer(getContext());
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            player.setDataSource(url);
            player.setLooping(looping);
            // a host without a display (Robolectric) gives the holder no surface at all
            Surface surface = surfaceView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                player.setDisplay(surfaceView.getHolder());
            }
            player.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            Log.w("VideoView", "can't play " + url, e);
            setPlayState(STATE_ERROR);
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            player.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            player.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        videoWidth = videoHeight = 0;
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public long getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    /** This stand-in has no full-screen mode to leave, so back is never consumed. */
    public boolean onBackPressed() {
        return false;
    }

    private boolean isInPlaybackState() {
        return player != null && playState >= STATE_PREPARED;
    }

    private void setPlayState(int state) {
        playState = state;
        if (VideoViewManager.getConfig().logEnabled) {
            Log.d("VideoView", "playState " + state + " " + url);
        }
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setPlayState(STATE_PREPARED);
        mp.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setPlayState(STATE_ERROR);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitSurface();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::fitSurface);
    }

    /** Sizes the surface by the screen scale type: fits the aspect ratio, crops to fill, keeps the video's size or fills the view. */
    private void fitSurface() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float ratio = videoHeight == 0 ? 0 : (float) videoWidth / videoHeight;
        if (screenScaleType == SCREEN_SCALE_16_9) {
            ratio = 16f / 9;
        } else if (screenScaleType == SCREEN_SCALE_4_3) {
            ratio = 4f / 3;
        } else if (screenScaleType == SCREEN_SCALE_MATCH_PARENT) {
            ratio = 0;
        }
        int surfaceWidth = width;
        int surfaceHeight = height;
        if (screenScaleType == SCREEN_SCALE_ORIGINAL && videoWidth > 0) {
            surfaceWidth = videoWidth;
            surfaceHeight = videoHeight;
        } else if (ratio > 0) {
            boolean wider = ratio > (float) width / height;
            if (wider != (screenScaleType == SCREEN_SCALE_CENTER_CROP)) {
                surfaceHeight = Math.round(width / ratio);
            } else {
                surfaceWidth = Math.round(height * ratio);
            }
        }
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        params.width = surfaceWidth;
        params.height = surfaceHeight;
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }

    public interface OnStateChangeListener {
        /**
         * Never called by this stub, which has no full-screen or tiny-window modes; the library
         * reports those player states through it.
         */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
