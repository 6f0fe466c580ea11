/*
 * Checks the meal task at times of day set through TaskRule. Inside the breakfast window, claiming
 * a bubble sends five points and lowers the stored count. Between meals no bubble shows and the
 * text counts down to lunch, and when the window closes the bubbles are removed. A last test
 * checks that starting the shared countdown twice and then cancelling it leaves no ticks.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.app.widght.PowerView;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskEatActivityTest {

    private static final String EAT = "/api/user/task/eat";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TaskRule task = new TaskRule();

    @Test
    public void breakfastBubbleGivesFivePoints() {
        task.at(7, 30);
        // Two breakfast claims remain, and one bubble is expected for each.
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_ONE, 2);
        TaskEatActivity activity = TaskRule.start(TaskEatActivity.class, 8);
        PowerView viewPower = activity.findViewById(R.id.viewPower);
        assertEquals(2, viewPower.getChildCount());

        viewPower.getChildAt(0).performClick();
        Backend.waitFor(() -> backend.sent(EAT) != null && viewPower.getChildCount() == 1);
        // The task id given at start, 8, is sent in the request with the five points.
        assertEquals(8, backend.sentJson(EAT).get("id").getAsInt());
        assertEquals(5, backend.sentJson(EAT).get("number").getAsInt());
        assertEquals(1, ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_ONE, 0));
        assertEquals("+5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvReward)).getText().toString());
    }

    @Test
    public void noBubbleBetweenMeals() {
        // 10:30 falls after breakfast and before lunch.
        task.at(10, 30);
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_ONE, 2);
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_TWO, 2);
        TaskEatActivity activity = TaskRule.start(TaskEatActivity.class, 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((PowerView) activity.findViewById(R.id.viewPower)).getChildCount());
        // lunch opens at 12:00
        String time = ((TextView) activity.findViewById(R.id.tvTime)).getText().toString();
        // From 10:30 plus some seconds to 12:00 leaves just under 1 h 30 min, so the text is
        // matched as 01:2x:xx.
        assertTrue(time, time.matches("01:2\\d:\\d\\d后可领取"));
    }

    @Test
    public void bubblesGoWhenTheWindowCloses() {
        task.at(8, 30);
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_ONE, 2);
        TaskEatActivity activity = TaskRule.start(TaskEatActivity.class, 8);
        PowerView viewPower = activity.findViewById(R.id.viewPower);
        assertEquals(2, viewPower.getChildCount());

        // breakfast ends at 9:00: no bubble is left to claim, lunch is counted down
        task.at(9, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(0, viewPower.getChildCount());
        String time = ((TextView) activity.findViewById(R.id.tvTime)).getText().toString();
        // The span from about 9:00 to 12:00 is just under three hours, so the countdown text is
        // matched as 02:5x:xx.
        assertTrue(time, time.matches("02:5\\d:\\d\\d后可领取"));
    }

    @Test
    public void aCountdownStartedAgainStopsTheEarlierOne() {
        List<Long> ticks = new ArrayList<>();
        TimeListener listener = new TimeListener() {
            @Override
            public void onTick(long mill) {
                ticks.add(mill);
            }

            @Override
            public void onFinish() {
            }
        };
        // Starting twice with the same listener must leave a single countdown, and cancelTime must
        // stop it, so no tick may arrive in the next five seconds.
        TimeUtil.startTime(60_000, listener);
        TimeUtil.startTime(60_000, listener);
        TimeUtil.cancelTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ticks.size());
    }
}
