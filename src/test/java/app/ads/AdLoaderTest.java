/*
 * Checks under Robolectric how many views AdLoader adds to the activity's content frame: a reward
 * video with no listener adds none, and an interstitial with no listener adds one.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void withoutListenerRewardVideoLoadsNothingButInterstitialLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        AdLoader.loadRewardVideoAd(activity, "rv1", false, null);
        assertEquals(0, content.getChildCount());

        // The count is taken after the reward-video call, so the one child must come from the
        // interstitial.
        AdLoader.loadInterstitialAd(activity, "in1", 300f, null);
        assertEquals(1, content.getChildCount());
    }
}
