// Stand-in for DKVideoPlayer's IControlComponent: a part of a controller that follows the player's state and progress.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    void attach(BaseVideoController controller);

    View getView();

    void onPlayStateChanged(int playState);

    void setProgress(int duration, int position);
}
