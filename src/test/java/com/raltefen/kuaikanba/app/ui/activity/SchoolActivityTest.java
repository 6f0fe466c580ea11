/*
 * Checks, under Robolectric, that the teaching screen lists five videos in a fragment, and that
 * tapping one starts the player screen, which loads that video's address into its web view.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {

    @Test
    public void listsTheVideosAndPlaysTheChosenOne() {
        SchoolActivity activity = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        // Runs the queued main-thread work so the fragment and its list are laid out before their
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rvTeaching);
        assertEquals(5, videos.getChildCount());

        // The second row (index 1) is expected to lead to the second video's address.
        videos.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        WebView web = Robolectric.buildActivity(TeachingVideoPlayActivity.class, play).setup().get().findViewById(R.id.viewWeb);
        assertEquals("https://media-cdn.example/video/jiaocheng2.mp4", shadowOf(web).getLastLoadedUrl());
    }
}
