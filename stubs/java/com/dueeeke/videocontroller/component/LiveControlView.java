// Stand-in for DKVideoPlayer's LiveControlView: a pause/play button along the bottom of a live stream.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.raltefen.kuaikanba.app.R;

public class LiveControlView extends StateView {

    private final TextView toggle;

    public LiveControlView(Context context) {
        super(context, VideoView.STATE_PLAYING, VideoView.STATE_PAUSED);
        // Only a play/pause toggle here, where the library's LiveControlView also has full-screen
        // and refresh buttons.
        toggle = addLabel(context.getString(R.string.dkplayer_pause), Gravity.BOTTOM | Gravity.START, v -> {
            VideoView player = controller.getPlayer();
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.resume();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        toggle.setText(playState == VideoView.STATE_PLAYING ? R.string.dkplayer_pause : R.string.dkplayer_play);
    }
}
