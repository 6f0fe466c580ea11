// Stand-in for DKVideoPlayer's ErrorView: a retry button shown when the video can't be played.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;

import com.dueeeke.videoplayer.player.VideoView;
import com.raltefen.kuaikanba.app.R;

public class ErrorView extends StateView {

    public ErrorView(Context context) {
        super(context, VideoView.STATE_ERROR);
        addLabel(context.getString(R.string.dkplayer_retry), Gravity.CENTER, v -> replay());
    }
}
