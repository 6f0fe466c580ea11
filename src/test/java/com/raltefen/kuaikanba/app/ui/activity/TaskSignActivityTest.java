/*
 * Checks the sign-in task. The screen is started with a TaskBean, whose point text it shows as the
 * reward. A tap signs in once: the button turns to signed, the count to 1, and today's calendar
 * cell to the marked background. A second tap sends no request and opens no dialog, and a helper
 * finds today's cell by its day number.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.server.Backend;
import com.raltefen.kuaikanba.uilibrary.entity.response.task.TaskBean;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TaskSignActivityTest {

    private static final String SIGN_IN = "/api/user/task/signIn";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TaskRule task = new TaskRule();

    @Test
    public void signingInMarksTodayShowsTheRewardAndOnlyOnce() {
        TaskBean bean = new TaskBean();
        bean.setAddPoint("+10看点");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskSignActivity.class).putExtra("taskBean", bean);
        TaskSignActivity activity = Robolectric.buildActivity(TaskSignActivity.class, intent).setup().get();
        TextView btnSign = activity.findViewById(R.id.btnSign);
        TextView tvSign = activity.findViewById(R.id.tvSign);
        RecyclerView rvCalendar = activity.findViewById(R.id.rvCalendar);
        // Waits until the sign state and the calendar have loaded from the backend, so that the
        // button reads 签到 and the grid has cells.
        Backend.waitFor(() -> "签到".contentEquals(btnSign.getText()) && rvCalendar.getChildCount() > 0);

        btnSign.performClick();
        Backend.waitFor(() -> "已签到".contentEquals(btnSign.getText()) && "1".contentEquals(tvSign.getText())
                && shadowOf(todayCell(rvCalendar).getBackground()).getCreatedFromResId() == R.drawable.task_calendar_item);
        assertEquals("+10看点", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvReward)).getText().toString());

        // signed today: the button no longer signs
        RecordedRequest signIn = backend.sent(SIGN_IN);
        // Counting the shown dialogs and keeping the request object lets the test prove that the
        // second tap does nothing.
        int dialogs = ShadowDialog.getShownDialogs().size();
        btnSign.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(signIn, backend.sent(SIGN_IN));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** The day text of today's calendar cell. */
    private static View todayCell(RecyclerView rvCalendar) {
        // The day of the month as text, e.g. 7 for the seventh, compared against each cell's day
        // label.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < rvCalendar.getChildCount(); i++) {
            TextView tvDay = rvCalendar.getChildAt(i).findViewById(R.id.tvDay);
            if (today.contentEquals(tvDay.getText())) {
                return tvDay;
            }
        }
        // Reached only when no visible cell in the grid shows today's day.
        throw new AssertionError("no cell for day " + today);
    }
}
