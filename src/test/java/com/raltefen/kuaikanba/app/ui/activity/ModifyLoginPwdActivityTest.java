/*
 * Checks that ModifyLoginPwdActivity sends no password change while the new password and its
 * repeat differ. Once they match, it sends the code and both passwords and finishes. The screen is
 * started through its actionStart helper, and its fields are filled with Screens.fill.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import com.raltefen.kuaikanba.app.Screens;
import static com.raltefen.kuaikanba.app.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPwdActivityTest {

    @Rule
    public final Backend backend = new Backend();

    private static final String PATH = "/api/user/user/updatePassword";

    @Test
    public void aPasswordUnlikeItsRepeatIsNotSent() {
        ModifyLoginPwdActivity pwd = Screens.startedBy(ModifyLoginPwdActivity::actionStart, ModifyLoginPwdActivity.class);
        fill(pwd, R.id.editCode, "1234", R.id.editNewPwd, "abc123", R.id.editConPwd, "abc124");
        // This submit has the mismatched repeat and is expected to send nothing.
        pwd.findViewById(R.id.btnSubmit).performClick();
        pwd.findViewById(R.id.btnSend).performClick();
        // Waiting for btnSend to turn disabled lets queued work run, so the null check below would
        // see a request sent by the mismatched submit.
        Backend.waitFor(() -> !pwd.findViewById(R.id.btnSend).isEnabled());
        assertNull(backend.sent(PATH));
        assertFalse(pwd.isFinishing());

        // Only the repeat is corrected; the code and the new password stay as filled.
        fill(pwd, R.id.editConPwd, "abc123");
        pwd.findViewById(R.id.btnSubmit).performClick();
        // A successful change finishes the screen.
        Backend.waitFor(pwd::isFinishing);
        JsonObject sent = backend.sentJson(PATH);
        assertEquals("1234", sent.get("smsCode").getAsString());
        assertEquals("abc123", sent.get("password").getAsString());
        assertEquals("abc123", sent.get("secondPassword").getAsString());
    }
}
