/*
 * Checks ManorFeedActivity's feeding flow against the Backend rule. The rate and the record list
 * load on start. Tapping a free row of the rvSign slot list sends the feed request and shows a
 * success dialog. A feed reloads the records from their first page. A feed answer with null data
 * leaves the slot count unchanged. Every test waits for the rate text, and usually the record
 * rows, before tapping any slot.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyConfig;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ManorFeedActivityTest {

    /**
     * Request paths whose bodies the tests read back and whose answers they replace.
     */
    private static final String FEED = "/api/user/manor/getRice";
    private static final String RECORDS = "/api/user/manor/riceList";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void feedingAfterTheRewardAdSendsTheFeedAndShowsSuccess() {
        ManorFeedActivity activity = Screens.start(ManorFeedActivity.class);
        TextView rate = activity.findViewById(R.id.tvRate);
        RecyclerView records = activity.findViewById(R.id.rvRecord);
        // The wait covers both the rate text and the two record rows before any slot is tapped.
        Backend.waitFor(() -> rate.getText().toString().equals("60%") && records.getAdapter().getItemCount() == 2);
        // 60% fed means three of the five slots are used.
        assertEquals("(3/5)", ((TextView) activity.findViewById(R.id.tvNum)).getText().toString());
        RecyclerView slots = activity.findViewById(R.id.rvSign);

        // Slot 0 is among the three used slots, so tapping it must send nothing.
        Screens.row(slots, 0).performClick();
        // Screens.draw lets pending UI work run, so the null check sees any request the tap would
        // have sent.
        Screens.draw();
        assertNull(backend.sent(FEED));

        // Slot 3 lies past the three used slots, so this tap is expected to feed.
        Screens.row(slots, 3).performClick();
        // btnCon identifies the success dialog among any other dialogs that are shown.
        Backend.waitFor(() -> backend.sent(FEED) != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnCon) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
    }

    @Test
    public void feedingAfterLoadingMoreShowsTheFirstPageOnce() {
        // A totalCount of 12 is more than the two rows shown, so the pull-up below fetches another
        // page.
        backend.setAnswer(RECORDS, "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":12,\"itemList\":"
                + "[{\"rate\":60,\"time\":\"2026-12-01\"},{\"rate\":40,\"time\":\"2026-11-30\"}]}}");
        ManorFeedActivity activity = Screens.start(ManorFeedActivity.class);
        TextView rate = activity.findViewById(R.id.tvRate);
        RecyclerView records = activity.findViewById(R.id.rvRecord);
        Backend.waitFor(() -> rate.getText().toString().equals("60%") && records.getAdapter().getItemCount() == 2);
        Screens.pullUp(activity.findViewById(R.id.layRefresh));
        // The second page's two rows are appended, giving four.
        Backend.waitFor(() -> records.getAdapter().getItemCount() == 4);

        // The feed reloads the records from page 1.
        Screens.row(activity.findViewById(R.id.rvSign), 3).performClick();
        // Dropping back to two rows shows that only the first page is listed after the feed, with
        // no duplicate rows.
        Backend.waitFor(() -> backend.sent(FEED) != null && records.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aFeedAnswerWithoutDataCountsNoFeed() {
        // A success answer whose data is null.
        backend.setAnswer(FEED, "{\"code\":200,\"message\":\"ok\",\"data\":null}");
        ManorFeedActivity activity = Screens.start(ManorFeedActivity.class);
        TextView rate = activity.findViewById(R.id.tvRate);
        Backend.waitFor(() -> rate.getText().toString().equals("60%"));

        Screens.row(activity.findViewById(R.id.rvSign), 3).performClick();
        // When no call is running on the HTTP client's dispatcher, the feed call has finished, and
        // Screens.draw then runs the UI work its answer posted.
        Backend.waitFor(() -> backend.sent(FEED) != null && EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        Screens.draw();
        assertEquals("(3/5)", ((TextView) activity.findViewById(R.id.tvNum)).getText().toString());
    }
}
