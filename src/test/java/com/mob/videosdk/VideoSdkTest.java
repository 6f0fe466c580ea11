/*
 * Runs the video SDK inside Robolectric, where its native library cannot load, and checks what it
 * still does. The singleton keeps its config and user id, readiness checks take their failure
 * path, and the draw-video fragment shows only its loading page. Most answers are posted to the
 * main looper, so each test idles that looper before asserting. drawVideoFragment attaches a fresh
 * fragment to a FragmentActivity and settles it, and video builds the smallest VideoItem a row can
 * bind.
 */
package com.mob.videosdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mob.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.api.EventReporter;
import video.holder.StartViewHolder;
import video.holder.VideoItemHolder;
import video.item.AdItem;
import video.item.ItemType;
import video.item.StartItem;
import video.model.VideoItem;

/** The SDK as the Application starts it, without its native library. */
@RunWith(RobolectricTestRunner.class)
public class VideoSdkTest {

    @Test
    public void keepsTheUserIdButNeverGetsReady() {
        VideoSdk sdk = VideoSdk.getInstance();
        // Working and native availability are separate flags: the instance counts as working even
        // though the native library was not found.
        assertTrue(sdk.isWorking());
        assertFalse(sdk.nativeAvailable);

        sdk.setUserId("10086");
        assertEquals("10086", sdk.getConfig().getUserId());
        // Null is stored as given rather than the previous id being kept.
        sdk.setUserId(null);
        assertNull(sdk.getConfig().getUserId());

        // Lambdas can only capture effectively final locals, so the two flags live in an array:
        // index 0 for the ready callback and index 1 for the other.
        boolean[] ran = new boolean[2];
        sdk.whenReady(RuntimeEnvironment.getApplication(), () -> ran[0] = true, () -> ran[1] = true);
        // Idling runs anything whenReady posted, before the flags are read.
        shadowOf(getMainLooper()).idle();
        assertFalse(ran[0]);
        assertTrue(ran[1]);
        // Ads count as available even though the SDK never got ready.
        assertTrue(sdk.hasAd());
    }

    @Test
    public void aCallerThatTriesAgainAfterAFailedSetUpIsToldAgain() {
        List<String> told = new ArrayList<>();
        // The first listener's onFailure calls ensureInitialized again with the second listener.
        // The second has no listener after it, so the chain stops after two reports, in that
        // order.
        VideoSdk.getInstance().ensureInitialized(RuntimeEnvironment.getApplication(), new Told(told, "first", new Told(told, "again", null)));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("first failed", "again failed"), told);
    }

    @Test
    public void drawVideoFragmentShowsOnlyTheLoadingPage() {
        DrawVideoFragment fragment = drawVideoFragment();
        // the SDK said it isn't ready, so a later load may try again
        assertFalse(fragment.loading);
        // A single item, the StartItem, means no video or ad rows were added.
        assertEquals(1, fragment.adapter.getItemCount());
        assertTrue(fragment.items.get(0) instanceof StartItem);
        // The holder at position 0 exists only because the helper idled the looper after the
        // commit, which let the list lay out.
        StartViewHolder holder = (StartViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void emptyAdRowsGoWhereverTheyHaveMovedTo() {
        DrawVideoFragment fragment = drawVideoFragment();
        List<AdItem> rows = new ArrayList<>();
        // A dynamic Proxy implements the listener interface. It wraps each ad handed to onAdLoad
        // in an AdItem and answers every other call with null.
        AdSdk.getInstance().loadDrawVideoAd(fragment.getActivity(), "df1", 2, (AdSdk.DrawVideoAdListener) Proxy.newProxyInstance(
                VideoSdkTest.class.getClassLoader(), new Class<?>[]{AdSdk.DrawVideoAdListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAdLoad")) {
                        for (Object ad : (List<?>) args[0]) {
                            rows.add(new AdItem((AdSdk.DrawVideoAd) ad));
                        }
                    }
                    return null;
                }));
        shadowOf(getMainLooper()).idle();
        // both ads gone (as older ones go when new ones come), so their rows are removed once bound
        for (AdItem row : rows) {
            row.setAd(null);
        }
        // Both rows go in ahead of the StartItem, which moves to index 2, and the adapter is told
        // about exactly that range.
        fragment.items.addAll(0, rows);
        fragment.adapter.notifyItemRangeInserted(0, 2);
        // Each row is bound through a new AD holder. If binding the first row removes it, the
        // second has moved to index 0 while the loop still binds position 1.
        for (int position = 0; position < 2; position++) {
            fragment.adapter.bindViewHolder(fragment.adapter.createViewHolder(fragment.recyclerView, ItemType.AD.ordinal()), position);
        }
        // Removals may be posted, so the looper is idled before the remaining items are counted.
        shadowOf(getMainLooper()).idle();
        // Only the StartItem remains, so both empty rows were found and removed.
        assertEquals(1, fragment.items.size());
        assertTrue(fragment.items.get(0) instanceof StartItem);
    }

    @Test
    public void aVideoRowReportsEachPlaySpanOnceAndOnlyItsOwn() throws InterruptedException {
        DrawVideoFragment fragment = drawVideoFragment();
        // init stops before it hands the reporter the config
        EventReporter.getInstance().setConfig(VideoSdk.getInstance().getConfig());
        // The VIDEO holder is created directly rather than taken from the list, so the test drives
        // its playback calls by hand.
        VideoItemHolder holder = (VideoItemHolder) fragment.adapter.createViewHolder(fragment.recyclerView, ItemType.VIDEO.ordinal());
        // the holder reads the wall clock: a second played, two paused, then stopped
        holder.bind(video("a"), 0);
        holder.startPlayback();
        Thread.sleep(1000);
        holder.pausePlayback();
        Thread.sleep(2000);
        holder.stopPlayback();
        // The range covers the one played second with room for a slow sleep. It stays under the
        // 3000 ms that counting the two paused seconds as well would give.
        assertTrue(holder.totalPlayTime >= 1000 && holder.totalPlayTime < 2500);

        // the row bound to the next video counts that video's play alone
        holder.bind(video("b"), 0);
        holder.startPlayback();
        holder.stopPlayback();
        // Under 500 ms shows the counter restarted at bind; carrying over the earlier 1000 ms or
        // more would fail here.
        assertTrue(holder.totalPlayTime < 500);
    }

    private static DrawVideoFragment drawVideoFragment() {
        // setupActivity takes the activity through create, start and resume, so the fragment can
        // be committed at once with commitNow.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        DrawVideoFragment fragment = DrawVideoFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling lets the fragment's posted work finish before any test reads it.
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    private static VideoItem video(String id) {
        // Only id and a content with an empty url are set; every other field keeps its Java
        // default.
        VideoItem video = new VideoItem();
        video.id = id;
        video.content = new VideoItem.VideoContent();
        video.content.url = "";
        return video;
    }

    /** Notes under its name what it is told; after a failure it may ask once more. */
    private static class Told implements VideoSdk.InitListener {
        private final List<String> told;
        private final String name;
        /**
         * The listener to try again with after a failure. Null ends the chain, so each Told asks
         * at most once more.
         */
        private final VideoSdk.InitListener again;

        Told(List<String> told, String name, VideoSdk.InitListener again) {
            this.told = told;
            this.name = name;
            this.again = again;
        }

        @Override
        public void onSuccess() {
            told.add(name + " ready");
        }

        @Override
        public void onFailure() {
            told.add(name + " failed");
            // The new attempt starts from inside the failure callback, while the earlier report is
            // still being delivered.
            if (again != null) {
                VideoSdk.getInstance().ensureInitialized(RuntimeEnvironment.getApplication(), again);
            }
        }
    }
}
