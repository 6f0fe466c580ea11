/*
 * Robolectric tests of the film filter screen: a year chip list and a paged grid fed by the filter
 * path. A pull-up loads the next page until the total is reached, then an end footer is added. A
 * new year choice restarts from page 1. A failed load shows an error hint whose tap retries. A
 * failed page still lets the next pull send a request.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * The filter path, whose last body the assertions read and whose answer the tests override.
     */
    private static final String FILTER = "/api/user/movies/filter";
    /**
     * totalCount 45 at 15 a page gives 3 pages, each canned page holding 2 films, so one more pull
     * is always possible after the first page.
     */
    private static final String ANSWER_45 = "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":45,\"itemList\":"
            + "[{\"id\":101,\"categoryId\":1,\"title\":\"长河落日\"},{\"id\":102,\"categoryId\":1,\"title\":\"山海之间\"}]}}";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aYearChoiceAfterASecondPageShowsOnlyThatYearFromPageOne() {
        // 30 films: two pages of 15
        backend.setAnswer(FILTER, "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":30,\"itemList\":"
                + "[{\"id\":101,\"categoryId\":1,\"title\":\"长河落日\"},{\"id\":102,\"categoryId\":1,\"title\":\"山海之间\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        RecyclerView years = activity.findViewById(R.id.mYearRecyclerView);
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        // Four year chips and the first page's two films must both be in place before the test
        // goes on.
        Backend.waitFor(() -> years.getAdapter().getItemCount() == 4 && grid.getAdapter().getItemCount() == 2);
        // The first load sends an empty year.
        assertEquals("", backend.sentJson(FILTER).get("year").getAsString());
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        // the second page is the last: its films and the end footer
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2 + 2 + 1);

        // the chips: 全部年份, 2026, 2025, 2024
        Screens.click(years, 2);
        // the new choice's first page replaces the old pages and the end footer
        Backend.waitFor(() -> backend.sentJson(FILTER).get("year").getAsString().equals("2025")
                && grid.getAdapter().getItemCount() == 2);

        // After the year change the request restarts at page 1 and keeps the htc value hit.
        JsonObject sent = backend.sentJson(FILTER);
        assertEquals(1, sent.get("page").getAsInt());
        assertEquals("hit", sent.get("htc").getAsString());
        assertEquals("长河落日", Screens.text(grid, 0, R.id.mTitleTxt));
        // and its second page loads too
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        // With totalCount 30, ceil(30/15) = 2 pages, so page 2 again ends the list: 2 films, 2
        // more and the footer.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2 + 2 + 1);
        assertEquals(2, backend.sentJson(FILTER).get("page").getAsInt());
        // The paged request keeps the chosen year.
        assertEquals("2025", backend.sentJson(FILTER).get("year").getAsString());
    }

    @Test
    public void aFailedLoadIsRetriedFromTheErrorAndAFailedPageLetsTheNextPullThrough() {
        // an answer the app cannot read fails the first load
        backend.setAnswer(FILTER, "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        // The hint view exists only once the error layout has been added, so its presence is
        // waited for first.
        Backend.waitFor(() -> activity.findViewById(R.id.tv_hint_text) != null);
        View hint = Screens.hint(activity);
        assertEquals(View.VISIBLE, hint.getVisibility());

        // 45 films: three pages of 15; a tap on the error loads the first page
        backend.setAnswer(FILTER, ANSWER_45);
        // Tapping the error hint retries the load with the new answer.
        hint.performClick();
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2 && hint.getVisibility() == View.GONE);
        // The retried load asks for page 1.
        assertEquals(1, backend.sentJson(FILTER).get("page").getAsInt());

        // the second page fails; the next pull still sends a request
        backend.setAnswer(FILTER, "[]");
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        // The failed second page brings the error hint back.
        Backend.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        backend.setAnswer(FILTER, ANSWER_45);
        // The failed request is kept so the wait can see a newer one arrive by identity.
        RecordedRequest failed = backend.sent(FILTER);
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        // The second pull must send a new request and hide the hint again.
        Backend.waitFor(() -> backend.sent(FILTER) != failed && hint.getVisibility() == View.GONE);
    }
}
