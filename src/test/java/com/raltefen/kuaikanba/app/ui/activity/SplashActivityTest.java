/*
 * Covers the start-up path. A first launch shows the privacy dialog, then the intro pager, whose
 * last page's enter button leads to login and clears the first-open flag. A stored session reaches
 * the main screen and sends its token to the backend. The intro still hides and shows its enter
 * buttons after it is recreated, and a launch over a running task only finishes the splash screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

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
        // Agreeing leads on to the intro screen.
        privacy.findViewById(R.id.btnAgree).performClick();

        LeadActivity lead = Screens.open(splash, LeadActivity.class);
        ViewPager pages = lead.findViewById(R.id.layPager);
        View first = lead.getSupportFragmentManager().getFragments().get(0).requireView();
        // Only the last page, index 2, is expected to show the enter button; the first page hides
        // it.
        assertEquals(View.GONE, first.findViewById(R.id.btnEnter).getVisibility());
        pages.setCurrentItem(2);
        // Drawing after the page change lays out the third fragment's view before its button is
        // tapped.
        Screens.draw();
        lead.getSupportFragmentManager().getFragments().get(2).requireView().findViewById(R.id.btnEnter).performClick();
        Screens.open(lead, LoginActivity.class);
        assertFalse(ShareFileUtil.getInstance().getBoolean(ShareUtil.FIRST_OPEN, true));
    }

    @Test
    public void aStoredSessionGoesOnAfterTheAdToTheMainScreenWithItsToken() throws Exception {
        Screens.main();
        Backend.waitFor(() -> backend.sent("/api/user/user/rte") != null);
        // The request to this path is expected to carry the stored session's token in its token
        // header.
        assertEquals("token-1", backend.sent("/api/user/user/rte").getHeader("token"));
    }

    @Test
    public void theIntroShowsItsPagesAgainWhenRecreated() {
        ActivityController<LeadActivity> lead = Robolectric.buildActivity(LeadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeadActivity.class)).setup();
        // Recreating rebuilds the activity from saved state, so the fragments read here are the
        // restored ones, and they must still set their buttons' visibility.
        lead.recreate();
        List<Fragment> pages = lead.get().getSupportFragmentManager().getFragments();
        assertEquals(View.GONE, pages.get(0).requireView().findViewById(R.id.btnEnter).getVisibility());
        assertEquals(View.VISIBLE, pages.get(2).requireView().findViewById(R.id.btnEnter).getVisibility());
    }

    @Test
    public void aLaunchOverTheRunningAppOnlyCloses() {
        // Clears the first-open flag so the launch takes the path of an app that has been opened
        // before.
        ShareFileUtil.getInstance().putBoolean(ShareUtil.FIRST_OPEN, false);
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the launcher puts it on top of the app's task
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        // Five seconds of main-thread time covers any delayed start-up step; the screen is
        // expected to have finished without starting another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
