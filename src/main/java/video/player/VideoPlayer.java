package video.player;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * The one player the feed's video holders share.
 */
public class VideoPlayer extends VideoView {

    /**
     * Adds nothing to VideoView and only gives the shared player its own type.
     */
    public VideoPlayer(Context context) {
        super(context);
    }
}
