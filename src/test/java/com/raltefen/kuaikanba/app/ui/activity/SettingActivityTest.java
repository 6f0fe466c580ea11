/*
 * Walks from the main screen's Mine tab into settings and logs out, checking that the login screen
 * opens, that the stored login flag and token are cleared, and that a logout request reaches the
 * backend.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void logOutFromTheMineTabReturnsToLogIn() throws Exception {
        MainActivity main = Screens.main();
        // Switches to the fifth tab; drawing afterwards lays out its page so that its title bar
        // can be found.
        main.findViewById(R.id.tabbar5).performClick();
        Screens.draw();
        // the Mine page's title bar: its right text "设置"
        ((ViewGroup) main.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        SettingActivity settings = Screens.open(main, SettingActivity.class);

        settings.findViewById(R.id.tvOut).performClick();
        // Confirms the logout dialog through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.draw();
        Screens.open(settings, LoginActivity.class);
        assertFalse(ShareFileUtil.getInstance().getBoolean(ShareUtil.IS_LOGIN, true));
        assertEquals("", ShareFileUtil.getInstance().getString(ShareUtil.TOKEN, null));
        // The logout request is checked last, by polling, since it may arrive after the local
        // state has already been cleared.
        Backend.waitFor(() -> backend.sent("/api/user/user/logout") != null);
    }
}
