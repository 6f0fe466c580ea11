/*
 * Robolectric tests of the live screen, a tab pager of channel-list fragments with a video player
 * above. The tests find the resumed fragment of a class through the fragment manager and wait for
 * its list from the canned backend. They check that tapping a channel plays its stream and marks
 * it selected, and that setData replaces a list. They also check that the lists load again after
 * the activity is recreated. ShadowMediaPlayer plays only streams registered with addMediaInfo,
 * which the tests use to tell a played channel from one that fails.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.app.ui.activity.home.fragment.CCTVFragment;
import com.raltefen.kuaikanba.app.ui.activity.home.fragment.SatelliteTVFragment;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieLiveBean;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheChannelsAndPlaysTheChosenOne() {
        // only this channel's stream can be played here
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://live.example/202.m3u8"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The screen opens on the satellite page for this extra, as the satellite helper's note
        // says.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id", -42960L);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        VideoView player = activity.findViewById(R.id.mVideoPlayView);
        Backend.waitFor(() -> satellite(activity) != null);
        SatelliteTVFragment satellite = satellite(activity);
        RecyclerView channels = satellite.getView().findViewById(R.id.mRecyclerView);
        Backend.waitFor(() -> channels.getAdapter().getItemCount() == 2);
        // The channel request carries the subSet 6_93.
        assertEquals("6_93", backend.sentJson("/api/user/movies/liveStreams").get("subSet").getAsString());
        assertEquals("新闻频道", Screens.text(channels, 0, R.id.mTitleTxt));
        // The first channel's stream is not registered, so the player is in its error state until
        // another channel is chosen.
        assertEquals(VideoView.STATE_ERROR, player.getPlayState());

        // Tapping channel 2 plays the registered 202 stream; the state is checked right after the
        // click with no wait.
        Screens.click(channels, 1);

        assertEquals(VideoView.STATE_PLAYING, player.getPlayState());
        // The tapped channel's bean is flagged as selected.
        assertTrue(satellite.getData().get(1).isSelect());
    }

    @Test
    public void aChannelListTheScreenSetsIsShownAndPlayed() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://live.example/301.m3u8"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent()).setup().get();
        VideoView player = activity.findViewById(R.id.mVideoPlayView);
        Backend.waitFor(() -> satellite(activity) != null);
        SatelliteTVFragment satellite = satellite(activity);
        RecyclerView satelliteChannels = satellite.getView().findViewById(R.id.mRecyclerView);
        Backend.waitFor(() -> satelliteChannels.getAdapter().getItemCount() == 2);

        // setData replaces the two loaded channels with one; the adapter count drops from 2 to 1.
        satellite.setData(new ArrayList<>(Arrays.asList(channel(301, "电影频道"))));
        assertEquals(1, satelliteChannels.getAdapter().getItemCount());
        assertEquals("电影频道", Screens.text(satelliteChannels, 0, R.id.mTitleTxt));

        // the CCTV tab, its list set anew, then its one channel
        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(0).select();
        // Selecting the tab does not make the fragment resumed at once, so it is waited for.
        Backend.waitFor(() -> shown(activity, CCTVFragment.class) != null);
        CCTVFragment cctv = shown(activity, CCTVFragment.class);
        RecyclerView cctvChannels = cctv.getView().findViewById(R.id.mRecyclerView);
        Backend.waitFor(() -> cctvChannels.getAdapter().getItemCount() == 2);
        // The CCTV list, loaded with 2 channels, is replaced by the single registered channel.
        cctv.setData(new ArrayList<>(Arrays.asList(channel(301, "电影频道"))));
        assertEquals(1, cctvChannels.getAdapter().getItemCount());
        assertEquals("电影频道", Screens.text(cctvChannels, 0, R.id.mTitleTxt));
        // Channel 301 is registered above, so tapping it starts playback.
        Screens.click(cctvChannels, 0);

        assertEquals(VideoView.STATE_PLAYING, player.getPlayState());
    }

    @Test
    public void theChannelsShowAgainAfterTheScreenIsRecreated() {
        // The controller is kept so the same activity can be recreated.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent()).setup();
        Backend.waitFor(() -> satellite(controller.get()) != null);

        // recreate destroys the activity and builds a new one; controller.get() returns the new
        // instance.
        controller.recreate();

        LiveActivity activity = controller.get();
        ViewPager pages = activity.findViewById(R.id.mPagerView);
        // The pager adapter may not be set right after recreation, so both it and the resumed
        // fragment are waited for.
        Backend.waitFor(() -> pages.getAdapter() != null && satellite(activity) != null);
        SatelliteTVFragment satellite = satellite(activity);
        RecyclerView channels = satellite.getView().findViewById(R.id.mRecyclerView);
        Backend.waitFor(() -> channels.getAdapter().getItemCount() == 2);
        assertEquals("新闻频道", Screens.text(channels, 0, R.id.mTitleTxt));
        Screens.click(channels, 1);
        assertTrue(satellite.getData().get(1).isSelect());
        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(0).select();
        Backend.waitFor(() -> shown(activity, CCTVFragment.class) != null);
        RecyclerView cctvChannels = shown(activity, CCTVFragment.class).getView().findViewById(R.id.mRecyclerView);
        // The CCTV tab also loads its two channels after recreation.
        Backend.waitFor(() -> cctvChannels.getAdapter().getItemCount() == 2);
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id", -42960L);
    }

    private static MovieLiveBean channel(long id, String title) {
        MovieLiveBean channel = new MovieLiveBean();
        channel.setId(id);
        channel.setTitle(title);
        channel.setSources(Arrays.asList("http://live.example/" + id + ".m3u8"));
        return channel;
    }

    /** The page shown: the film isn't a CCTV channel (its sub-set isn't 6_92). */
    private static SatelliteTVFragment satellite(LiveActivity activity) {
        return shown(activity, SatelliteTVFragment.class);
    }

    /**
     * Returns the first fragment of the given class that is resumed, or null; the waits poll on
     * this until the page is shown.
     */
    private static <F extends Fragment> F shown(LiveActivity activity, Class<F> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.isResumed()) {
                return page.cast(fragment);
            }
        }
        return null;
    }
}
