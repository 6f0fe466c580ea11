package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void firstStartAgreesThroughTheIntroToLogIn() throws Exception {
        Activity splash = Screens.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(((TextView) privacy.findViewById(R.id.tvRule)).getText().toString().contains("《隐私协议》"));
        privacy.findViewById(R.id.btnAgree).performClick();

        LeadActivity lead = Screens.open(splash, LeadActivity.class);
        ViewPager pages = lead.findViewById(R.id.layPager);
        View first = lead.getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals(View.GONE, first.findViewById(R.id.btnEnter).getVisibility());
        pages.setCurrentItem(2);
        Screens.draw();
        lead.getSupportFragmentManager().getFragments().get(2).requireView().findViewById(R.id.btnEnter).performClick();
        Screens.open(lead, LoginActivity.class);
        assertFalse(ShareFileUtil.getInstance().getBoolean(ShareUtil.FIRST_OPEN, true));
    }

    @Test
    public void aStoredSessionGoesOnAfterTheAdToTheMainScreenWithItsToken() throws Exception {
        Screens.main();
        Backend.waitFor(() -> backend.sent("/api/user/user/rte") != null);
        assertEquals("token-1", backend.sent("/api/user/user/rte").getHeader("token"));
    }
}
