/*
 * Checks that saving a nickname on EditNickActivity sends it to updateUserInfo, returns it as the
 * activity result and updates the UserInfo singleton.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import com.raltefen.kuaikanba.app.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditNickActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void sendsTheNewNicknameAndReturnsIt() {
        // Starting from a different name lets the last assertion prove the singleton was changed.
        UserInfo.getInstance().setNickName("看客");
        EditNickActivity nick = Screens.startedBy(EditNickActivity::actionStart, EditNickActivity.class);
        Screens.fill(nick, R.id.editNick, "新看客");
        // The title bar's right side: 保存.
        ((ViewGroup) nick.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // The save answers later, so the test waits for the screen to close before reading what
        // was sent.
        Backend.waitFor(nick::isFinishing);
        assertEquals("新看客", backend.sentJson("/api/user/user/updateUserInfo").get("nickName").getAsString());
        // MODIFY_NICK is the result code the calling screen receives.
        assertEquals(EditNickActivity.MODIFY_NICK, shadowOf(nick).getResultCode());
        assertEquals("新看客", UserInfo.getInstance().getNickName());
    }
}
