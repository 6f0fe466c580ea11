// Stand-in for DKVideoPlayer's StandardVideoController (no registry serves DKVideoPlayer): the controller that shows the given components; in live state it gives them no progress.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    private boolean live;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setLiveState(boolean live) {
        this.live = live;
    }

    @Override
    public void run() {
        if (!live) {
            super.run();
        }
    }
}
