// Stand-in for DKVideoPlayer's PrepareView: the cover (ImageView R.id.thumb) and a play button, shown until the video plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.dueeeke.videoplayer.player.VideoView;
// the library's layout lives in the app's one resource tree
import com.raltefen.kuaikanba.app.R;

public class PrepareView extends StateView {

    public PrepareView(Context context) {
        super(context, VideoView.STATE_IDLE, VideoView.STATE_PREPARING);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        addLabel(context.getString(R.string.dkplayer_play), Gravity.CENTER, v -> controller.getPlayer().start());
    }
}
