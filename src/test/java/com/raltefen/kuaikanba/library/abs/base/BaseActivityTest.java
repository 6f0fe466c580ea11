/*
 * Checks the order in which the base activity calls its hooks while being created. It also checks
 * that the TitleBar's left view finishes the screen while the right one does not. The test
 * activity logs each hook call and builds its layout in code with the TitleBar second, so the
 * title set in initView must reach a TitleBar that is not the first view.
 */
package com.raltefen.kuaikanba.library.abs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen whose layout, built in code, holds a TitleBar below another view. */
    public static class TestActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        TitleBar titleBar;

        @Override
        protected int getLayoutId() {
            calls.add("getLayoutId");
            // The id goes unused, since the setContentView override below ignores it and builds
            // the layout itself.
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            LinearLayout layout = new LinearLayout(this);
            layout.addView(new LinearLayout(this));
            titleBar = new TitleBar(this, null);
            layout.addView(titleBar);
            setContentView(layout);
        }

        @Override
        protected void initView() {
            calls.add("initView");
            setTitle("Title");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }
    }

    @Test
    public void createsInOrderAndTitleBarLeftClickFinishes() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(Arrays.asList("getLayoutId", "initView", "initData"), activity.calls);

        // The TitleBar's child 1 is its title view, child 0 the left view and child 2 the right
        // view.
        assertEquals("Title", ((TextView) activity.titleBar.getChildAt(1)).getText().toString());
        activity.setRightTitle("Edit");
        activity.titleBar.getChildAt(2).performClick();
        // The right view, given a title just before, does not finish the screen.
        assertFalse(activity.isFinishing());
        activity.titleBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
