/*
 * Robolectric test of device unbinding: the phone number goes out with a non-empty validate value
 * when the code is requested. The typed SMS code and password are then sent with the phone number
 * in the unbind request, after which a toast is shown and the screen finishes.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import com.raltefen.kuaikanba.app.Screens;
import static com.raltefen.kuaikanba.app.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnbindDeviceActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void sendsTheCodeAfterTheCaptchaThenTheUnbinding() {
        // The screen is started through its actionStart helper rather than built directly.
        UnbindDeviceActivity unbind = Screens.startedBy(UnbindDeviceActivity::actionStart, UnbindDeviceActivity.class);
        fill(unbind, R.id.editPhone, "13800138000");
        unbind.findViewById(R.id.btnSendCode).performClick();
        // The send-code button turning disabled is the sign the wait uses that the code request
        // has gone out.
        Backend.waitFor(() -> !unbind.findViewById(R.id.btnSendCode).isEnabled());
        JsonObject code = backend.sentJson("/api/user/sms/relieveImeiCode");
        assertEquals("13800138000", code.get("mobileNo").getAsString());
        // Only non-emptiness is checked, since the test name ties this value to the captcha step
        // and its content is not fixed.
        assertFalse(code.get("validate").getAsString().isEmpty());

        fill(unbind, R.id.editSmsCode, "1234", R.id.editPwd, "abc123");
        unbind.findViewById(R.id.btnUnbind).performClick();
        // Finishing the screen is the success signal; the toast and the request body are checked
        // after it.
        Backend.waitFor(unbind::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.sentJson("/api/user/user/relieveImei");
        assertEquals("13800138000", sent.get("phone").getAsString());
        assertEquals("1234", sent.get("smsCode").getAsString());
        assertEquals("abc123", sent.get("password").getAsString());
    }
}
