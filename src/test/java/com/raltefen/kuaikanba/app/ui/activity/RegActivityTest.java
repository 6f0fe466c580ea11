/*
 * Runs registration end to end. RegActivity sends a code to the phone, refuses to go on without a
 * referrer id, and shows a register dialog once the check answers. RegInfoActivity then sends the
 * name and password, finishes with RESULT_SUCCESS and starts RegSuccessActivity. The final
 * register body must combine both screens: phone, code and referrer from the first, and the
 * password from the second.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import com.raltefen.kuaikanba.app.Screens;
import static com.raltefen.kuaikanba.app.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void referrerCodeAndPasswordReachTheSuccessScreen() {
        RegActivity reg = Screens.startedBy(RegActivity::actionStart, RegActivity.class);
        fill(reg, R.id.editPhone, "13800138000");
        reg.findViewById(R.id.btnSendCode).performClick();
        // The send button turning disabled marks that the code request went out.
        Backend.waitFor(() -> !reg.findViewById(R.id.btnSendCode).isEnabled());
        assertEquals("13800138000", backend.sentJson("/api/user/sms/sendRegisterCode").get("mobileNo").getAsString());

        fill(reg, R.id.editSmsCode, "1234");
        reg.findViewById(R.id.btnNext).performClick();
        // With the referrer id empty, the next step is refused with a toast.
        assertEquals("请输入推荐人id", ShadowToast.getTextOfLatestToast());

        fill(reg, R.id.editUID, "10086");
        reg.findViewById(R.id.btnNext).performClick();
        // the wait dialog shows while the check runs; the register dialog comes with its answer
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit) != null);
        // Confirming the register dialog starts RegInfoActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();

        RegInfoActivity info = Screens.open(reg, RegInfoActivity.class);
        fill(info, R.id.editName, "看客", R.id.editPwd, "abc123", R.id.editConPwd, "abc123");
        info.findViewById(R.id.btnReg).performClick();
        // The screen finishes after the register answer and leaves RESULT_SUCCESS for its caller.
        Backend.waitFor(info::isFinishing);
        Screens.open(info, RegSuccessActivity.class);
        assertEquals(RegInfoActivity.RESULT_SUCCESS, shadowOf(info).getResultCode());
        JsonObject sent = backend.sentJson("/api/user/user/register");
        assertEquals("13800138000", sent.get("phone").getAsString());
        assertEquals("1234", sent.get("smsCode").getAsString());
        assertEquals("10086", sent.get("referrer").getAsString());
        assertEquals("abc123", sent.get("password").getAsString());
    }
}
