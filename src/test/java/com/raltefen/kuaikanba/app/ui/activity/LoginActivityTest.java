/*
 * Drives LoginActivity, reached from the launcher's splash after the @Before marks the intro as
 * seen. The password test first checks the empty-field guard, then a full log-in: the request
 * body, the stored token and log-in flag, the red packet dialog on the main screen and the token
 * header on a later request. The agreement test checks the dialog the link opens.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static com.raltefen.kuaikanba.app.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Path of the log-in request, used both to prove that none was sent and to read the body of
     * the one that was.
     */
    private static final String LOGIN = "/api/user/user/keyLogin";

    @Rule
    public final Backend backend = new Backend();

    private LoginActivity login;

    /** A start after the intro was passed, with no session: the splash goes on to log-in. */
    @Before
    public void launch() throws Exception {
        ShareFileUtil.getInstance().putBoolean(ShareUtil.FIRST_OPEN, false);
        login = Screens.launch(LoginActivity.class);
    }

    @Test
    public void passwordLogInRefusesAnEmptyPasswordThenStoresTheTokenAndOpensMainWithTheRedPacket() throws Exception {
        fill(login, R.id.editPhone, "13800138000");
        login.findViewById(R.id.btnLogin).performClick();
        // Drawing idles the looper, so the click's toast is in place before it is read.
        Screens.draw();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(backend.sent(LOGIN));

        fill(login, R.id.editPwd, "abc123");
        login.findViewById(R.id.btnLogin).performClick();
        Backend.waitFor(login::isFinishing);
        assertEquals("abc123", backend.sentJson(LOGIN).get("password").getAsString());
        // The default is empty, so a token that was never stored fails the comparison.
        assertEquals("token-1", ShareFileUtil.getInstance().getString(ShareUtil.TOKEN, ""));
        assertTrue(ShareFileUtil.getInstance().getBoolean(ShareUtil.IS_LOGIN, false));

        // after a log-in the main screen offers the red packet, which opens the manor tab
        MainActivity main = Screens.open(login, MainActivity.class);
        // shown on resume, before the update dialog that the version check brings
        Dialog packet = ShadowDialog.getShownDialogs().get(0);
        // Tapping the packet is expected to switch the pager to index 2, the manor tab.
        packet.findViewById(R.id.layout_hongbao).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        // The rte request may come later, so the test waits until one carries the stored token in
        // its token header.
        Backend.waitFor(() -> "token-1".equals(backend.sent("/api/user/user/rte").getHeader("token")));
    }

    @Test
    public void agreementLinkShowsTheUserAgreement() {
        login.findViewById(R.id.txt_user_agreement).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("快看吧用户协议", ((TextView) agreement.findViewById(R.id.txt_title)).getText().toString());
        // The content is compared with the agree_user string resource, so changing that text does
        // not break the test.
        assertEquals(login.getString(R.string.agree_user), ((TextView) agreement.findViewById(R.id.txt_content)).getText().toString());
    }
}
