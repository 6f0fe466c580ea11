/*
 * Plays the gain_score sound only when the AUDIO_IS_PLAY preference is true, which is the default
 * when it was never stored; each call creates a new MediaPlayer.
 */
package com.raltefen.kuaikanba.app.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;

public class AudioUtil {
    public static void playScore(Context context) {
        boolean isPlay = ShareFileUtil.getInstance().getBoolean(ShareUtil.AUDIO_IS_PLAY, true);
        if (isPlay) {
            final MediaPlayer mp = MediaPlayer.create(context, R.raw.gain_score);
            mp.start();
        }
    }
}
