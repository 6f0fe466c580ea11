// Stand-in for DKVideoPlayer's CompleteView: a replay button shown when playback has ended.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;

import com.dueeeke.videoplayer.player.VideoView;
import com.raltefen.kuaikanba.app.R;

public class CompleteView extends StateView {

    public CompleteView(Context context) {
        super(context, VideoView.STATE_PLAYBACK_COMPLETED);
        addLabel(context.getString(R.string.dkplayer_replay), Gravity.CENTER, v -> replay());
    }
}
