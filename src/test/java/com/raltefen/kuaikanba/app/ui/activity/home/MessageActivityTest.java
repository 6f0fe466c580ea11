/*
 * Robolectric tests of the message list: a message's more link expands its text to 20 lines and
 * collapses it back to 2. After a failed load, a tap on the error hint loads the rows again and
 * hides the hint.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The message path whose answer the second test overrides.
     */
    private static final String MESSAGES = "/api/user/msg/msgs";

    @Test
    public void aMessageExpandsAndCollapses() {
        MessageActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The canned message answer gives two rows.
        Backend.waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        TextView content = row.findViewById(R.id.message_content);
        TextView more = row.findViewById(R.id.txt_more);

        assertEquals("欢迎使用快看吧。", content.getText().toString());
        assertEquals("更多", more.getText().toString());
        // Collapsed text is capped at 2 lines; more reads 更多.
        assertEquals(2, content.getMaxLines());
        // Each tap toggles between 2 and 20 max lines and swaps the link text between 更多 and 收起.
        more.performClick();
        assertEquals("收起", more.getText().toString());
        assertEquals(20, content.getMaxLines());
        more.performClick();
        assertEquals("更多", more.getText().toString());
        assertEquals(2, content.getMaxLines());
    }

    @Test
    public void aRetryAfterAFailedLoadShowsTheRowsWithoutTheHint() {
        // an answer the app cannot read fails the load
        backend.setAnswer(MESSAGES, "[]");
        MessageActivity activity = start();
        // The hint view exists only once the error layout is added, so the wait holds until it is
        // found.
        Backend.waitFor(() -> activity.findViewById(R.id.tv_hint_text) != null);
        View hint = Screens.hint(activity);
        assertEquals(View.VISIBLE, hint.getVisibility());

        // A valid answer with one message.
        backend.setAnswer(MESSAGES, "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":1,\"itemList\":[{\"title\":\"系统通知\",\"message\":\"您好\"}]}}");
        // Tapping the hint retries the load.
        hint.performClick();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        Backend.waitFor(() -> list.getChildCount() == 1);
        // The hint is hidden once the rows show.
        assertEquals(View.GONE, hint.getVisibility());
    }

    /**
     * Builds and resumes the screen with a plain intent, which starts the first load.
     */
    private static MessageActivity start() {
        return Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
    }
}
