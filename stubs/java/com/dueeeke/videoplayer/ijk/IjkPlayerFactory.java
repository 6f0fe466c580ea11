// Stand-in for DKVideoPlayer's ijk player factory: ijkplayer's native engine can't be had, so it hands on to android.media.MediaPlayer.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
