/*
 * Checks that sending a code to a new phone number posts that number to the backend and disables
 * the send button for a 60-second countdown shown in the button's text.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SetNewPhoneActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theCodeSentToTheNewNumberLocksResendForAMinuteCountingDown() {
        SetNewPhoneActivity activity = Screens.startedBy(SetNewPhoneActivity::actionStart, SetNewPhoneActivity.class);
        Screens.fill(activity, R.id.editPhone, "13800000000");
        TextView btnSend = activity.findViewById(R.id.btnSend);
        btnSend.performClick();
        // The request runs off the main thread, so the test polls until the button is disabled,
        // which marks the start of the countdown.
        Backend.waitFor(() -> !btnSend.isEnabled());
        assertEquals("13800000000", backend.sentJson("/api/user/sms/updateNewMobileCode").get("mobileNo").getAsString());
        assertEquals("60s重新发送", btnSend.getText().toString());

        // After 50 of the 60 seconds the label reads 10s; one more second gives 09s, zero-padded
        // to two digits, and the button is still disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("10s重新发送", btnSend.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("09s重新发送", btnSend.getText().toString());
        assertFalse(btnSend.isEnabled());
    }
}
