/*
 * Robolectric tests of the wallet screen: a first load fills today's gain, the balance and a page
 * of records. Pull-ups fetch the next page until the total is reached and an end footer is added.
 * Pull-downs that fail or are refused each show a toast, and a later good pull-down replaces the
 * list with fresh records.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The record path whose answer the second test overrides.
     */
    private static final String RECORDS = "/api/user/wallet/gainInfo";

    @Test
    public void showsGainBalanceAndRecordsPageByPage() {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvScore);
        TextView today = activity.findViewById(R.id.tvToday);
        TextView balance = activity.findViewById(R.id.tvScore);
        // Headers and rows may fill at different moments, so the wait holds until all three are
        // set.
        Backend.waitFor(() -> list.getChildCount() == 2 && today.length() > 0 && balance.length() > 0);

        assertEquals("15", today.getText().toString());
        assertEquals("3200", balance.getText().toString());
        assertEquals("签到奖励", Screens.text(list, 0, R.id.tvName).toString());
        assertEquals("+10", Screens.text(list, 0, R.id.tvValue).toString());
        assertEquals("-300", Screens.text(list, 1, R.id.tvValue).toString());

        // 12 records at 10 a page: the second page comes next, then the end of the list (a phone
        // screen is tall enough for the 4 rows)
        Screens.pullUp(activity.findViewById(R.id.layRefresh));
        // The canned page holds 2 records, so page 2 brings the list from 2 to 4 rows.
        Backend.waitFor(() -> list.getChildCount() == 4);
        // The second request asks for page 2.
        assertEquals(2, backend.sentJson("/api/user/wallet/gainInfo").get("page").getAsInt());
        Screens.pullUp(activity.findViewById(R.id.layRefresh));
        // With 12 records at 10 a page there are ceil(12/10) = 2 pages, so this pull sends no
        // request; idling the main looper is enough for the footer to be added as the fifth row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getChildCount());
        assertEquals("我也是有底线的哦", ((TextView) list.getChildAt(4)).getText().toString());
        // isShown needs the footer and all its parents visible, which the phone-sized screen
        // allows.
        assertTrue(list.getChildAt(4).isShown());
    }

    @Test
    public void aPullAfterAFailedAndARefusedRefreshShowsTheRecords() {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvScore);
        Backend.waitFor(() -> list.getChildCount() == 2);
        SmartRefreshLayout pull = activity.findViewById(R.id.layRefresh);
        // an answer the app cannot read fails a pull down, a server error refuses the next; each
        // shows a toast
        for (String answer : new String[]{"[]", "{\"code\":500,\"message\":\"x\",\"data\":null}"}) {
            backend.setAnswer(RECORDS, answer);
            // The toast count is taken before each pull, so each pass waits for exactly one new
            // toast.
            int toasts = ShadowToast.shownToastCount();
            // autoRefresh starts a pull-down from code, as a user's drag would.
            pull.autoRefresh();
            Backend.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        }

        backend.setAnswer(RECORDS, "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":1,\"itemList\":[{\"title\":\"邀请奖励\",\"time\":\"2026-12-03 09:00\",\"number\":50}]}}");
        pull.autoRefresh();
        // One row, not three: the good refresh replaces the two earlier records instead of
        // appending to them.
        Backend.waitFor(() -> list.getChildCount() == 1);
        assertEquals("邀请奖励", Screens.text(list, 0, R.id.tvName).toString());
    }
}
