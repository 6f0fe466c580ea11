/*
 * Starts ManorRuleActivity without a backend rule and checks that its intro text and record
 * section are filled.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManorRuleActivityTest {

    @Test
    public void showsTheManorRules() {
        ManorRuleActivity activity = Screens.start(ManorRuleActivity.class);
        // startsWith and contains tie the check to one phrase each, not to the full rule text.
        assertTrue(((TextView) activity.findViewById(R.id.tvIntr)).getText().toString().startsWith("快看吧庄园是"));
        assertTrue(((TextView) activity.findViewById(R.id.tvRecord)).getText().toString().contains("养殖记录"));
    }
}
