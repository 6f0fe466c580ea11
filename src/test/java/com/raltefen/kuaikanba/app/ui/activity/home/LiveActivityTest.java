package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.app.ui.activity.home.fragment.SatelliteTVFragment;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheChannelsAndPlaysTheChosenOne() {
        // only this channel's stream can be played here
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://live.example/202.m3u8"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id", -42960L);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        VideoView player = activity.findViewById(R.id.mVideoPlayView);
        Backend.waitFor(() -> satellite(activity) != null);
        SatelliteTVFragment satellite = satellite(activity);
        RecyclerView channels = satellite.getView().findViewById(R.id.mRecyclerView);
        Backend.waitFor(() -> channels.getAdapter().getItemCount() == 2);
        assertEquals("6_93", backend.sentJson("/api/user/movies/liveStreams").get("subSet").getAsString());
        assertEquals("新闻频道", Screens.text(channels, 0, R.id.mTitleTxt));
        assertEquals(VideoView.STATE_ERROR, player.getPlayState());

        Screens.click(channels, 1);

        assertEquals(VideoView.STATE_PLAYING, player.getPlayState());
        assertTrue(satellite.getData().get(1).isSelect());
    }

    /** The page shown: the film isn't a CCTV channel (its sub-set isn't 6_92). */
    private static SatelliteTVFragment satellite(LiveActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SatelliteTVFragment && fragment.isResumed()) {
                return (SatelliteTVFragment) fragment;
            }
        }
        return null;
    }
}
