/*
 * Checks where the task list's buttons lead. The first test hosts the task fragment alone at lunch
 * time (task.at(12, 30)), taps the sign-in and meal rows, and reads the extras of the screens they
 * start. The second serves a four-task answer to the whole main screen and taps each row from the
 * Task tab. It checks the pager pages, a dialog and the share screen each row lands on.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.app.ui.activity.ShareActivity;
import com.raltefen.kuaikanba.app.ui.activity.TaskEatActivity;
import com.raltefen.kuaikanba.app.ui.activity.TaskRule;
import com.raltefen.kuaikanba.app.ui.activity.TaskSignActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseActivityTest;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.server.Backend;
import com.raltefen.kuaikanba.uilibrary.entity.response.task.TaskBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskScoreFragmentTest {

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TaskRule task = new TaskRule();

    @Test
    public void taskButtonsStartTheirScreensWithTheClaimsLeft() {
        task.at(12, 30);
        BaseActivityTest.TestActivity activity = Robolectric.buildActivity(BaseActivityTest.TestActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views, including the task list, exist
        // before the wait below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TaskScoreFragment.newInstance()).commitNow();
        RecyclerView rvTask = activity.findViewById(R.id.rvTask);
        // No answer is set in this test, so the five rows come from the backend's default task
        // answer; the count is of laid-out child rows.
        Backend.waitFor(() -> rvTask.getChildCount() == 5);

        rvTask.getChildAt(0).findViewById(R.id.btnCom).performClick();
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskSignActivity.class.getName(), sign.getComponent().getClassName());
        // Row 0 opens the sign-in screen with its TaskBean passed as a Serializable extra.
        assertEquals("+10看点", ((TaskBean) sign.getSerializableExtra("taskBean")).getAddPoint());

        // the meal task at lunch: the claims left go to the lunch window, then the screen starts
        rvTask.getChildAt(2).findViewById(R.id.btnCom).performClick();
        // The wait is on the stored TASK_EAT_TWO value first, because the started intent is only
        // there after that value is written.
        Backend.waitFor(() -> ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_TWO, 0) == 2);
        Intent eat = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskEatActivity.class.getName(), eat.getComponent().getClassName());
        assertEquals(8, eat.getIntExtra("id", 0));
    }

    @Test
    public void theVideoNewsGameAndInviteRowsLeadWhereTheirIconsSay() throws Exception {
        // Four tasks, all with status false, so tapTask waits for exactly four rows.
        backend.setAnswer("/api/user/task/tasks", "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"taskId\":1,\"status\":false},{\"taskId\":2,\"status\":false},"
                + "{\"taskId\":3,\"status\":false},{\"taskId\":4,\"status\":false}]}");
        MainActivity main = Screens.main();
        ViewPager tabs = main.findViewById(R.id.vp_home_pager);

        tapTask(main, 0);
        // Row 0 switches the main pager to tab 1 and that page's inner pager to page 1; row 1 goes
        // to the same tab but to page 0.
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(1, ((ViewPager) Screens.page(main).findViewById(R.id.layPager)).getCurrentItem());
        tapTask(main, 1);
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(0, ((ViewPager) Screens.page(main).findViewById(R.id.layPager)).getCurrentItem());
        tapTask(main, 2);
        // Row 2 shows a dialog rather than starting a screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        tapTask(main, 3);
        Screens.open(main, ShareActivity.class);
    }

    /** Taps the button of the task row at the position on the Task tab. */
    private static void tapTask(MainActivity main, int position) {
        // The Task tab is clicked before each tap because the previous row may have moved the main
        // pager to another tab.
        main.findViewById(R.id.tabbar4).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.rvTask) != null && ((RecyclerView) main.findViewById(R.id.rvTask)).getChildCount() == 4);
        Screens.row(main.findViewById(R.id.rvTask), position).findViewById(R.id.btnCom).performClick();
        // Idling the main looper runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
