// Stand-in base of DKVideoPlayer's control components: a view shown only in the play states it lists.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

abstract class StateView extends FrameLayout implements IControlComponent {

    protected BaseVideoController controller;
    private final int[] states;

    StateView(Context context, int... states) {
        super(context);
        this.states = states;
        setVisibility(shows(VideoView.STATE_IDLE) ? VISIBLE : GONE);
    }

    /** A text at the given gravity; with an action it is a button. */
    protected TextView addLabel(CharSequence text, int gravity, OnClickListener action) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x99000000);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        if (action != null) {
            button.setOnClickListener(action);
        }
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** Plays the url again from the start. */
    protected void replay() {
        VideoView player = controller.getPlayer();
        player.release();
        player.start();
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(shows(playState) ? VISIBLE : GONE);
    }

    private boolean shows(int playState) {
        for (int state : states) {
            if (state == playState) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
