package com.mob.videosdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.holder.AdViewHolder2;
import video.item.StartItem;

/** The SDK as the Application starts it, without its native library. */
@RunWith(RobolectricTestRunner.class)
public class VideoSdkTest {

    @Test
    public void keepsTheUserIdButNeverGetsReady() {
        VideoSdk sdk = VideoSdk.getInstance();
        assertTrue(sdk.isWorking());
        assertFalse(sdk.nativeAvailable);

        sdk.setUserId("10086");
        assertEquals("10086", sdk.getConfig().getUserId());
        sdk.setUserId(null);
        assertNull(sdk.getConfig().getUserId());

        boolean[] ran = new boolean[1];
        sdk.whenReady(RuntimeEnvironment.getApplication(), () -> ran[0] = true, () -> ran[0] = true);
        shadowOf(getMainLooper()).idle();
        assertFalse(ran[0]);
        assertTrue(sdk.hasAd());
    }

    @Test
    public void drawVideoFragmentShowsOnlyTheLoadingPage() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        DrawVideoFragment fragment = DrawVideoFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();

        assertTrue(fragment.loading);
        assertEquals(1, fragment.adapter.getItemCount());
        assertTrue(fragment.items.get(0) instanceof StartItem);
        AdViewHolder2 holder = (AdViewHolder2) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.loading).getVisibility());
    }
}
