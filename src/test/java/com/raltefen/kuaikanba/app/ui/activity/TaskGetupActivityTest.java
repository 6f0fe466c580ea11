/*
 * Checks the wake-up check-in task. At 7:30 the day list loads with three entries, and a tap
 * claims the due day's 20 points for task id 6. At 10:30 the button is shown as selected, the text
 * counts down to the next window, and a tap sends nothing.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskGetupActivityTest {

    private static final String GET_UP = "/api/user/task/getUp";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TaskRule task = new TaskRule();

    @Test
    public void checkInBetweenSixAndNineGivesTheDayOfTheRun() {
        task.at(7, 30);
        TaskGetupActivity activity = TaskRule.start(TaskGetupActivity.class, 6);
        RecyclerView rvGetup = activity.findViewById(R.id.rvGetup);
        // The day list fills only after the backend answers, so the test polls for its three
        // items.
        Backend.waitFor(() -> rvGetup.getAdapter().getItemCount() == 3);
        TextView btnReceive = activity.findViewById(R.id.btnReceive);
        // Inside the window the button is not selected; after nine it is.
        assertFalse(btnReceive.isSelected());

        btnReceive.performClick();
        // Waits for the reward dialog, found by its submit button, before reading the sent
        // request.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit) != null);
        // day 1 is done, so day 2 is the one due: its 20 points
        assertEquals(6, backend.sentJson(GET_UP).get("id").getAsInt());
        assertEquals(20, backend.sentJson(GET_UP).get("number").getAsInt());
        assertEquals("+20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvReward)).getText().toString());
    }

    @Test
    public void checkInAfterNineIsRefused() {
        task.at(10, 30);
        TaskGetupActivity activity = TaskRule.start(TaskGetupActivity.class, 6);
        shadowOf(Looper.getMainLooper()).idle();
        TextView btnReceive = activity.findViewById(R.id.btnReceive);
        assertTrue(btnReceive.isSelected());
        // the next window opens at 6:00 tomorrow, in 19.5 hours
        assertTrue(((TextView) activity.findViewById(R.id.tvTime)).getText().toString().startsWith("距离下次打卡19:2"));

        btnReceive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.sent(GET_UP));
    }
}
