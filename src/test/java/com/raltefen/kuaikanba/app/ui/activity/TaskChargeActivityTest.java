/*
 * Checks the charging task. The screen shows the battery level and adds one reward bubble for each
 * ten percent charged above a baseline. Claiming a bubble sends ten points to the backend, shows a
 * reward dialog, lowers the remaining count in preferences and starts a 180-second cooldown. A
 * simulated battery, set through the charge helper, drives these changes.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.widght.PowerView;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.server.Backend;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskChargeActivityTest {

    private static final String RECHARGE = "/api/user/task/recharge";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TaskRule task = new TaskRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachTenPercentChargedGivesABubbleThenACountdown() {
        // Two claims remain, so the second claim later brings the count to zero.
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_CHARGE_NUM, 2);
        charge(40);
        // 5 is the task id the screen is started with.
        TaskChargeActivity activity = TaskRule.start(TaskChargeActivity.class, 5);
        TextView btnReceive = activity.findViewById(R.id.btnReceive);
        PowerView viewPower = activity.findViewById(R.id.viewPower);
        assertEquals("当前电量40%", btnReceive.getText().toString());
        // At the starting level no bubble is shown yet; 40% becomes the baseline.
        assertEquals(0, viewPower.getChildCount());

        charge(61);
        // Idling lets the battery broadcast reach the screen: 61 is 21 above the 40 baseline, so
        // two whole tens give two bubbles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前电量61%", btnReceive.getText().toString());
        assertEquals(2, viewPower.getChildCount());

        viewPower.getChildAt(0).performClick();
        // Polls because the claim is answered asynchronously; the bubble disappears once the
        // answer arrives.
        Backend.waitFor(() -> backend.sent(RECHARGE) != null && viewPower.getChildCount() == 1);
        assertEquals(10, backend.sentJson(RECHARGE).get("number").getAsInt());
        assertEquals("+10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvReward)).getText().toString());
        assertEquals(1, ShareFileUtil.getInstance().getInt(ShareUtil.TASK_CHARGE_NUM, 0));
        TextView tvDownTime = activity.findViewById(R.id.tvDownTime);
        // the 180 s cooldown has started and counts down
        int left = Integer.parseInt(tvDownTime.getText().toString().replace("秒后领取", ""));
        assertTrue(left > 170);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals((left - 10) + "秒后领取", tvDownTime.getText().toString());

        // the next bubble waits for the countdown
        RecordedRequest recharge = backend.sent(RECHARGE);
        viewPower.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same request object, compared by identity, shows that the tap during the cooldown
        // sent nothing new.
        assertSame(recharge, backend.sent(RECHARGE));

        // after it, the second claim moves the baseline a second step: 40 + 10 + 10
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        viewPower.getChildAt(0).performClick();
        Backend.waitFor(() -> ShareFileUtil.getInstance().getInt(ShareUtil.TASK_CHARGE_NUM, 0) == 0);
        // Each claim raises the stored baseline by 10, from 40 to 50 to 60, while the remaining
        // count falls from 2 to 0.
        assertEquals(60, ShareFileUtil.getInstance().getInt(ShareUtil.TASK_CHARGE_POWER, 0));
    }

    /** The battery at level percent, plugged in. */
    private void charge(int level) {
        // Sets the capacity that the battery service reports, then sends a sticky battery
        // broadcast marked as AC-plugged, so receivers see the change, including receivers
        // registered later.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
    }
}
