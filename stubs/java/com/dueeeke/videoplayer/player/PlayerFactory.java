// Stand-in for DKVideoPlayer's PlayerFactory (no registry serves DKVideoPlayer): makes the android.media.MediaPlayer a VideoView plays with.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

public class PlayerFactory {

    public MediaPlayer createPlayer(Context context) {
        return new MediaPlayer();
    }
}
