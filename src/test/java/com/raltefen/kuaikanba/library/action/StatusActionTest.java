/*
 * Checks the error hint of a status action: it shows the retry text, runs the given listener when
 * clicked, and hides again on showComplete.
 */
package com.raltefen.kuaikanba.library.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.raltefen.kuaikanba.library.R;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusActionTest {

    @Test
    public void errorHintRunsTheRetryListenerAndCompleteHidesIt() {
        HintLayout hintLayout = new HintLayout(RuntimeEnvironment.getApplication(), null);
        // StatusAction is built from a lambda that only supplies the HintLayout, which the
        // interface's default methods then work on.
        StatusAction screen = () -> hintLayout;
        boolean[] retried = {false};

        screen.showError(v -> retried[0] = true);
        // The hint view is the layout's first child.
        View hint = hintLayout.getChildAt(0);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("加载失败，点击重试", ((TextView) hint.findViewById(R.id.tv_hint_text)).getText().toString());
        hint.performClick();
        assertTrue(retried[0]);

        screen.showComplete();
        assertEquals(View.GONE, hint.getVisibility());
    }
}
