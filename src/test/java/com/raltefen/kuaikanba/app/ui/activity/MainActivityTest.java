/*
 * Drives MainActivity under Robolectric against the Backend rule's answers. It checks five things:
 * the token check that logs the user out, the update dialog, one view on each bottom tab, the
 * navigation from the home profit row, and the double back press that leaves the app. Each test
 * starts the screen with Screens.main, then clicks a tab or advances the main looper's clock.
 * Backend.waitFor then polls until the expected view, dialog or request appears. Request checks
 * read back the JSON body that the activity posted to a path.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Per-test backend: setAnswer replaces the answer for a path, and sent and sentJson read back
     * what the app posted there.
     */
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TaskRule task = new TaskRule();

    @Test
    public void tokenCheckAnsweringMinus1003LogsOut() throws Exception {
        // The token check path answers code -1003 instead of success, which the test expects to
        // end the session.
        backend.setAnswer("/api/user/user/rte", "{\"code\":-1003,\"message\":\"请重新登录\",\"data\":null}");
        MainActivity main = Screens.main();
        // Logging out finishes the main screen, so waiting on isFinishing lets the asynchronous
        // check complete before the asserts run.
        Backend.waitFor(main::isFinishing);
        Screens.open(main, LoginActivity.class);
        // The token check must carry the refresh token in its JSON body under refreshToken.
        assertEquals("refresh-1", backend.sentJson("/api/user/user/rte").get("refreshToken").getAsString());
        // The default of true makes this fail if logout removed the key instead of writing false.
        assertFalse(ShareFileUtil.getInstance().getBoolean(ShareUtil.IS_LOGIN, true));
        // The null default likewise tells a removed token apart from the empty string that logout
        // is expected to store.
        assertEquals("", ShareFileUtil.getInstance().getString(ShareUtil.TOKEN, null));
    }

    @Test
    public void newerVersionOpensTheUpdateDialog() throws Exception {
        Screens.main();
        // Another dialog may be the latest one first, so the wait also needs the tvVersion view to
        // identify the update dialog.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("V1.1.0", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tvInfo)).getText().toString());
    }

    @Test
    public void eachTabShowsItsStandInData() throws Exception {
        MainActivity main = Screens.main();
        // Each tab is checked through one view id and one text from its page; assertShows polls
        // until that text appears.
        assertShows(main, R.id.tabbar1, R.id.mTypeNameTxt, "热门电影");
        assertShows(main, R.id.tabbar3, R.id.tvScore, "1250.0");
        assertShows(main, R.id.tabbar4, R.id.tvName, "每日签到");
        assertShows(main, R.id.tabbar5, R.id.tvName, "看客");
        // the video tab: three minutes of watching claim the daily red packet
        main.findViewById(R.id.tabbar2).performClick();
        // Advancing the looper clock by three minutes runs the video tab's delayed timer without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        Backend.waitFor(() -> backend.sent("/api/user/task/threeMinute") != null);
        assertEquals(1, backend.sentJson("/api/user/task/threeMinute").get("type").getAsInt());
    }

    @Test
    public void videoTabOffersBothRedPacketsAgainDaysAfterTheLast() throws Exception {
        // Both last-claim times are committed synchronously before the activity starts, so the
        // video tab reads them as days old when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("SpDateTime", Context.MODE_PRIVATE).edit()
                .putString("videoks_time", "2020-01-01 08:00:00").putString("videonews_time", "2020-01-01 08:00:00").commit();
        MainActivity main = Screens.main();
        main.findViewById(R.id.tabbar2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = Screens.page(main).findViewById(R.id.layPager);
        // Selecting page 0 and idling lays out the pager's children before they are counted.
        pages.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Two children are expected, and each must show its layout_hongbao.
        assertEquals(2, pages.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, pages.getChildAt(i).findViewById(R.id.layout_hongbao).getVisibility());
        }
    }

    @Test
    public void homeProfitRowOpensTheManorNewsAndCashTaskPagesAndTheGamePageTellsWhatItIs() throws Exception {
        MainActivity main = Screens.main();
        ViewPager tabs = main.findViewById(R.id.vp_home_pager);
        RecyclerView profits = main.findViewById(R.id.mProfitRecyclerView);
        // Screens.click taps a profit row by adapter position; row 0 should switch the home pager
        // to index 2.
        Screens.click(profits, 0);
        assertEquals(2, tabs.getCurrentItem());
        // Clicking the first tab returns to home, so the profit row is on screen for the next tap.
        main.findViewById(R.id.tabbar1).performClick();
        Screens.click(profits, 2);
        assertEquals(1, tabs.getCurrentItem());
        // Row 2 must also leave the inner pager of the selected tab on its first page.
        assertEquals(0, ((ViewPager) Screens.page(main).findViewById(R.id.layPager)).getCurrentItem());
        main.findViewById(R.id.tabbar1).performClick();
        Screens.click(profits, 3);
        assertEquals(3, tabs.getCurrentItem());
        ViewPager tasks = Screens.page(main).findViewById(R.id.layPager);
        // Row 3 selects tab index 3, with its inner pager on page 1.
        assertEquals(1, tasks.getCurrentItem());
        // the game page tells what it is the first time
        tasks.setCurrentItem(2);
        // btn_ok being shown on the latest dialog marks the explanation dialog that the game page
        // opens.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).isShown());
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = Screens.main();
        // a while after any earlier back press
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The first press only shows the exit hint toast and keeps the activity alive.
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press right after the first should finish the activity; idling 300 ms lets any
        // delayed finish run.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.isFinishing());
    }

    /** Taps the tab and waits until the view with the id on its page shows the text. */
    private static void assertShows(MainActivity main, int tab, int id, String text) {
        main.findViewById(tab).performClick();
        Backend.waitFor(() -> {
            // The view is looked up again on every poll, because the page may not exist yet right
            // after the click.
            TextView view = Screens.page(main).findViewById(id);
            // contentEquals compares against the CharSequence, so styled text with the same
            // characters also matches.
            return view != null && text.contentEquals(view.getText());
        });
    }
}
