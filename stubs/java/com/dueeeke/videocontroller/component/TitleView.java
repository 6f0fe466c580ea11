// Stand-in for DKVideoPlayer's TitleView: the title along the top while a video plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class TitleView extends StateView {

    private final TextView title;

    public TitleView(Context context) {
        super(context, VideoView.STATE_PREPARED, VideoView.STATE_PLAYING, VideoView.STATE_PAUSED);
        title = addLabel("", Gravity.TOP | Gravity.START, null);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
