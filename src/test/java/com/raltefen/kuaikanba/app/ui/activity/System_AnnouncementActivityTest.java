/*
 * Checks that tapping the first announcement row starts the announcement detail screen; only the
 * target class of the started intent is compared.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class System_AnnouncementActivityTest {

    @Test
    public void anAnnouncementOpensItsDetail() {
        System_AnnouncementActivity activity = Robolectric.buildActivity(System_AnnouncementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), System_AnnouncementActivity.class)).setup().get();
        // Drains queued main-thread work so the list has its rows before the first one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.Rv_sa)).getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail screen is never built here; the intent's component name is enough to show
        // where the tap leads.
        assertEquals(AnnouncementDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
