/*
 * Checks the manor list screens: animals, breeding records, the liveness and granule lists with
 * paging, failure and refresh, and the medal list. Lists load through the Backend rule.
 * Screens.pullUp on the layRefresh SmartRefreshLayout drives paging, and the tests read back the
 * page number that the latest request carried. page(total) builds a two-row answer, and its
 * totalCount decides whether a pull loads page 2 or shows the end-of-list footer.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManorListsTest {

    private static final String LIVENESS = "/api/user/manor/additionList";
    private static final String GRANULES = "/api/user/manor/granuleList";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void animalsAndBreedingRecordsShowTheStandInsRows() {
        // showsRows waits for the row count, then checks the name in row 1.
        showsRows(Screens.start(ManorAnimalActivity.class), R.id.rvAnimal, 2, "小狗");
        showsRows(Screens.start(ManorRecordActivity.class), R.id.rvRecord, 3, "小鸡");
    }

    @Test
    public void livenessAndGranuleListsShowRowsAndLoadTheNextPage() {
        // Each screen is checked for its balance text, for loading page 2 and for the footer after
        // the last page.
        loadsPages(ManorActiveActivity.class, R.id.tvBasics, "20.0", R.id.rvActive, LIVENESS);
        loadsPages(ManorScoreActivity.class, R.id.tvScore, "1250.0", R.id.rvScore, GRANULES);
    }

    @Test
    public void aRefreshThatBringsMorePagesLetsTheLivenessListLoadThem() {
        // A totalCount of 2 equals the rows already shown, so the first pull finds no further
        // page.
        backend.setAnswer(LIVENESS, page(2));
        ManorActiveActivity activity = Screens.start(ManorActiveActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvActive);
        SmartRefreshLayout layout = activity.findViewById(R.id.layRefresh);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Screens.pullUp(layout);
        // Row 2, just past the two data rows, is the end-of-list footer.
        assertEquals("我也是有底线的哦", ((TextView) Screens.row(list, 2)).getText().toString());

        // Now 12 rows: the refresh takes the footer away and the next pull loads page 2.
        backend.setAnswer(LIVENESS, page(12));
        // autoRefresh reloads page 1, now with a total of 12.
        layout.autoRefresh();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Screens.pullUp(layout);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The pull after the refresh asks for page 2, not a later page.
        assertEquals(2, backend.sentJson(LIVENESS).get("page").getAsInt());
    }

    @Test
    public void aPageThatFailsIsAskedForAgainOnTheNextPull() {
        asksAgainForAFailedPage(ManorActiveActivity.class, R.id.rvActive, LIVENESS);
        asksAgainForAFailedPage(ManorScoreActivity.class, R.id.rvScore, GRANULES);
    }

    @Test
    public void granulesWithoutAListStayOpenAndRefresh() {
        backend.setAnswer(GRANULES, "{\"code\":200,\"message\":\"ok\",\"data\":null}");
        ManorScoreActivity activity = Screens.start(ManorScoreActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvScore);
        // Only the request is awaited, since a null list brings no rows.
        Backend.waitFor(() -> backend.sent(GRANULES) != null);

        backend.setAnswer(GRANULES, page(12));
        ((SmartRefreshLayout) activity.findViewById(R.id.layRefresh)).autoRefresh();
        // Two rows after the refresh show that the null answer left the screen working.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void medalsOfTheLevelShineAndOpenTheirRules() {
        // ManorInfoActivity starts this screen with the manor level.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManorMedalActivity.class).putExtra("lv", 2);
        // The intent carries lv 2 to the medal screen.
        ManorMedalActivity activity = Screens.start(ManorMedalActivity.class, intent);
        RecyclerView medals = activity.findViewById(R.id.rvLv);
        // Four medal levels are listed.
        assertEquals(4, medals.getAdapter().getItemCount());
        assertEquals("二星农场主", ((TextView) Screens.row(medals, 1).findViewById(R.id.tvName)).getText().toString());
        // Row 1 is the medal reached at lv 2 and is fully opaque; row 2, one level above, is
        // dimmed to 0.3.
        assertEquals(1f, Screens.row(medals, 1).findViewById(R.id.imgIcon).getAlpha(), 0f);
        assertEquals(0.3f, Screens.row(medals, 2).findViewById(R.id.imgIcon).getAlpha(), 0f);

        Screens.row(medals, 0).performClick();
        // Tapping a medal starts the medal rule screen.
        assertEquals(ManorMedalRuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void showsRows(Activity activity, int listId, int rows, String name) {
        RecyclerView list = activity.findViewById(listId);
        // The wait on the count comes before the row lookup, because the rows arrive
        // asynchronously.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(name, ((TextView) Screens.row(list, 1).findViewById(R.id.tvName)).getText().toString());
    }

    private void loadsPages(Class<? extends Activity> screen, int valueId, String value, int listId, String path) {
        Activity activity = Screens.start(screen);
        TextView balance = activity.findViewById(valueId);
        RecyclerView list = activity.findViewById(listId);
        // Balance and rows come in separately, so the wait covers both.
        Backend.waitFor(() -> balance.getText().toString().equals(value) && list.getAdapter().getItemCount() == 2);

        // 12 rows at 10 a page: the pull loads page 2, the next one shows the end of the list.
        Screens.pullUp(activity.findViewById(R.id.layRefresh));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(2, backend.sentJson(path).get("page").getAsInt());
        Screens.pullUp(activity.findViewById(R.id.layRefresh));
        // After four data rows, row 4 is the end-of-list footer.
        assertEquals("我也是有底线的哦", ((TextView) Screens.row(list, 4)).getText().toString());
    }

    private void asksAgainForAFailedPage(Class<? extends Activity> screen, int listId, String path) {
        // Clearing the toasts stops the wait below from matching a toast left by the previous
        // screen.
        ShadowToast.reset();
        Activity activity = Screens.start(screen);
        RecyclerView list = activity.findViewById(listId);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Code 500 with message x; the screen is expected to toast that message.
        backend.setAnswer(path, "{\"code\":500,\"message\":\"x\",\"data\":null}");
        Screens.pullUp(activity.findViewById(R.id.layRefresh));
        Backend.waitFor(() -> "x".equals(ShadowToast.getTextOfLatestToast()));

        backend.setAnswer(path, page(12));
        // The failed page is requested again, so this pull asks for page 2, not page 3.
        Screens.pullUp(activity.findViewById(R.id.layRefresh));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(2, backend.sentJson(path).get("page").getAsInt());
    }

    /** A list answer of two rows, out of the total given. */
    private static String page(int total) {
        // Fields per row are title, time and number.
        return "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":" + total + ",\"itemList\":["
                + "{\"title\":\"邀请好友\",\"time\":\"2026-12-01 10:00\",\"number\":5},"
                + "{\"title\":\"观看视频\",\"time\":\"2026-12-02 09:30\",\"number\":2}]}}";
    }
}
