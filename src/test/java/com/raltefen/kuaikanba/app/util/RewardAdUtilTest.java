/*
 * Checks the order of callbacks from the reward and splash ad helpers, once for each provider the
 * helper rotates through. Each round clears the shared event list, makes one load call, idles the
 * main looper so posted callbacks run, and compares the recorded sequence, in which no error event
 * may appear.
 */
package com.raltefen.kuaikanba.app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardAdUtilTest {

    /**
     * Built per test instance, since JUnit creates a new instance for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Filled in by the listeners in the order their callbacks fire.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void videoAdReachesRewardAndCloseWithEachProvider() {
        // The 1st call goes to GDT, the 2nd to TT, the later ones to the KS unit of AdSdk.
        for (int i = 0; i < 3; i++) {
            // Cleared each round so that a round only sees its own events.
            events.clear();
            RewardAdUtil.loadVideoAd(activity, new RewardAdUtil.OnRewardAdCallbackListener() {
                @Override
                public void showAd() {
                    events.add("show");
                }

                @Override
                public void reward() {
                    events.add("reward");
                }

                @Override
                public void onVideoComplete() {
                    events.add("complete");
                }

                @Override
                public void error() {
                    events.add("error");
                }

                @Override
                public void onAdClose() {
                    events.add("close");
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            // The reward comes after the video completes and before the close, with no error.
            assertEquals(Arrays.asList("show", "complete", "reward", "close"), events);
        }
    }

    @Test
    public void splashAdGoesOnWithEitherProvider() {
        FrameLayout container = new FrameLayout(activity);
        // The container is attached to the activity so the splash helper gets a view that sits in
        // a window.
        activity.setContentView(container);
        // Launches alternate between GDT and TT.
        for (int i = 0; i < 2; i++) {
            events.clear();
            RewardAdUtil.loadSplashAd(activity, container, new RewardAdUtil.OnSplashAdListener() {
                @Override
                public void showAd() {
                    events.add("show");
                }

                @Override
                public void error() {
                    events.add("error");
                }

                @Override
                public void onNext() {
                    events.add("next");
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            // Each provider shows the splash and then hands on with onNext.
            assertEquals(Arrays.asList("show", "next"), events);
        }
    }
}
