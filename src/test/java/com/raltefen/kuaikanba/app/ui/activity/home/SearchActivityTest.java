/*
 * Drives the search screen against the Backend rule, which answers the search endpoint with a
 * canned page and records what the screen sent. The first test follows two terms through their
 * first and second pages and then back to the search history. The second covers an empty answer,
 * coming back from a film's details, and a page that fails to parse. Paging is checked by counting
 * adapter items: one row per loaded film, plus a footer once the last page is in.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Path of the search endpoint, used both to set its answer and to read back the request the
     * screen sent to it.
     */
    private static final String SEARCH = "/api/user/movies/search";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aSearchShowsResultsAndKeepsTheTerm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.mSearchEdt);
        View button = activity.findViewById(R.id.mSearchButton);
        // the hot lists' rows hold lists under the same id
        RecyclerView results = activity.findViewById(R.id.mHintLayout).findViewById(R.id.mRecyclerView);
        RecyclerView history = activity.findViewById(R.id.mHistoryRecyclerView);
        // an empty term can't be sent: the button shows only with a term
        assertEquals(View.GONE, button.getVisibility());

        // 24 films: two pages of 12
        backend.setAnswer(SEARCH, "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":24,\"itemList\":"
                + "[{\"id\":101,\"categoryId\":1,\"title\":\"长河落日\"}]}}");
        field.setText("长河");
        button.performClick();
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1);
        // The term goes out as the title field of the JSON body, and the single film of the answer
        // becomes the list's only row.
        assertEquals("长河", backend.sentJson(SEARCH).get("title").getAsString());
        assertEquals("长河落日", Screens.text(results, 0, R.id.mTitleTxt));
        // the second page is the last: its film and the end footer
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1 + 1 + 1);

        // a new term starts again from its first page, in place of the old results
        field.setText("山海");
        button.performClick();
        // The wait ends only once the last recorded request carries the new term and the list has
        // shrunk to that term's single film, so the page check below reads the new request.
        Backend.waitFor(() -> backend.sentJson(SEARCH).get("title").getAsString().equals("山海")
                && results.getAdapter().getItemCount() == 1);
        assertEquals(1, backend.sentJson(SEARCH).get("page").getAsInt());
        // and its second page loads too
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1 + 1 + 1);
        // The pull asks for page 2, not 3, so the page number counts from the new term's first
        // page.
        assertEquals(2, backend.sentJson(SEARCH).get("page").getAsInt());

        // clearing the field goes back to the history, which holds both terms
        Backend.waitFor(() -> {
            // Setting the empty text is repeated on each check, and the wait ends once the history
            // list shows both terms.
            field.setText("");
            return history.getAdapter().getItemCount() == 2;
        });
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mHistoryLayout).getVisibility());
        // History keeps the terms in the order they were searched, with the first term at position
        // 0.
        assertEquals("长河", Screens.text(history, 0, R.id.mNameTxt));
        assertEquals("山海", Screens.text(history, 1, R.id.mNameTxt));
    }

    @Test
    public void resultsStayAfterAFilmsDetailsAndAFailedPageLetsTheNextPullThrough() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The controller is kept so the lifecycle can later be run from pause to resume, as when
        // the user comes back from another screen.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = controller.get();
        EditText field = activity.findViewById(R.id.mSearchEdt);
        View button = activity.findViewById(R.id.mSearchButton);
        View hints = activity.findViewById(R.id.mHintLayout);
        RecyclerView results = hints.findViewById(R.id.mRecyclerView);

        // an answer with no list shows the empty hint
        backend.setAnswer(SEARCH, "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":0,\"itemList\":null}}");
        field.setText("无此片");
        button.performClick();
        // The wait is on the hint text view existing at all, before its text is read.
        Backend.waitFor(() -> activity.findViewById(R.id.tv_hint_text) != null);
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.tv_hint_text)).getText().toString());

        // 36 films: three pages of 12
        String answer = "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":36,\"itemList\":"
                + "[{\"id\":101,\"categoryId\":1,\"title\":\"长河落日\"}]}}";
        backend.setAnswer(SEARCH, answer);
        field.setText("长河");
        button.performClick();
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1);
        // a film's details, then back: its results are still there
        Screens.click(results, 0);
        // Robolectric records the started intent rather than running the detail screen, so the
        // return is driven by hand on the next line.
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, hints.getVisibility());
        // After the restart the result list is still shown and the view under mReHisAdLayout stays
        // gone.
        assertEquals(View.GONE, activity.findViewById(R.id.mReHisAdLayout).getVisibility());
        assertEquals("长河落日", Screens.text(results, 0, R.id.mTitleTxt));

        // the second page fails; the next pull still sends a request
        backend.setAnswer(SEARCH, "[]");
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        // The failed page shows the retry text in the hint view.
        Backend.waitFor(() -> "加载失败，点击重试".contentEquals(((TextView) activity.findViewById(R.id.tv_hint_text)).getText()));
        backend.setAnswer(SEARCH, answer);
        // Kept by reference so the wait below only ends once a newer request has been recorded,
        // which shows the pull after the failure was not blocked.
        RecordedRequest failed = backend.sent(SEARCH);
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        Backend.waitFor(() -> backend.sent(SEARCH) != failed && results.getAdapter().getItemCount() == 1 + 1 + 1);
    }
}
