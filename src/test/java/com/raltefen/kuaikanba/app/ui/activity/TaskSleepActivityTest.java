/*
 * Checks the sleep task with the clock set through TaskRule. At 22:30 the one remaining bubble
 * claims five points for task id 7, empties the view and zeroes the stored count. At 10:30 no
 * bubble shows, and the button counts down to the 20:00 opening.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.widght.PowerView;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskSleepActivityTest {

    private static final String SLEEP = "/api/user/task/sleep";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TaskRule task = new TaskRule();

    @Test
    public void nightBubbleGivesFivePoints() {
        task.at(22, 30);
        // One claim remains; claiming it is expected to bring the stored count to 0.
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_SLEEP_NUM, 1);
        TaskSleepActivity activity = TaskRule.start(TaskSleepActivity.class, 7);
        PowerView viewPower = activity.findViewById(R.id.viewPower);
        // In the night window the button offers the claim, where in the daytime it shows a
        // countdown.
        assertEquals("领取奖励", ((TextView) activity.findViewById(R.id.btnReceive)).getText().toString());

        viewPower.getChildAt(0).performClick();
        // Polls for both the request and the removed bubble, since the claim is answered
        // asynchronously.
        Backend.waitFor(() -> backend.sent(SLEEP) != null && viewPower.getChildCount() == 0);
        assertEquals(7, backend.sentJson(SLEEP).get("id").getAsInt());
        assertEquals(5, backend.sentJson(SLEEP).get("number").getAsInt());
        assertEquals(0, ShareFileUtil.getInstance().getInt(ShareUtil.TASK_SLEEP_NUM, 1));
        assertEquals("+5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvReward)).getText().toString());
    }

    @Test
    public void noBubbleInTheDaytime() {
        task.at(10, 30);
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_SLEEP_NUM, 1);
        TaskSleepActivity activity = TaskRule.start(TaskSleepActivity.class, 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((PowerView) activity.findViewById(R.id.viewPower)).getChildCount());
        // the night opens at 20:00
        String text = ((TextView) activity.findViewById(R.id.btnReceive)).getText().toString();
        // From 10:30 plus some seconds to 20:00 leaves just under 9 h 30 min, so the text is
        // matched as 09:2x:xx.
        assertTrue(text, text.matches("09:2\\d:\\d\\d后开启"));
    }
}
