package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.server.Backend;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.TypeBean;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests the paged list of one home section against the fake server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private static final String MORE = "/api/user/movies/more";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void loadMoreAddsTheNextPage() {
        MoreActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        // The default answer for this path gives 3 films on the first page.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("电影-热门电影", activity.getTitle().toString());

        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        // 13 films, 10 a page: the second page is the last, so the list gets its footer too
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 3 + 3 + 1);

        // sentJson reads the body of the latest request to the path. The pull asked for page 2,
        // and the section title from the extras goes back as subSetName.
        assertEquals(2, backend.sentJson(MORE).get("page").getAsInt());
        assertEquals("热门电影", backend.sentJson(MORE).get("subSetName").getAsString());
        // Position 6 is the footer, after 3 + 3 films.
        assertEquals("我也是有底线的哦", ((TextView) Screens.row(grid, 6)).getText());
    }

    @Test
    public void aFailedLoadIsRetriedFromTheErrorAndAFailedPageLetsTheNextPullThrough() {
        // an answer the app cannot read fails the first load
        backend.setAnswer(MORE, "[]");
        MoreActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        Backend.waitFor(() -> activity.findViewById(R.id.tv_hint_text) != null);
        View hint = Screens.hint(activity);
        assertEquals(View.VISIBLE, hint.getVisibility());

        // 25 films: three pages of 10; a tap on the error loads the first page and hides the error
        String answer = "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":25,\"itemList\":"
                + "[{\"id\":101,\"categoryId\":1,\"title\":\"长河落日\"}]}}";
        backend.setAnswer(MORE, answer);
        hint.performClick();
        // Every page gets this same one-film answer. With totalCount 25 at 10 a page, page 1 is
        // not the last, so no footer is added and the count stays at 1.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 1 && hint.getVisibility() == View.GONE);

        // the second page fails; the next pull still sends a request
        backend.setAnswer(MORE, "[]");
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        Backend.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        backend.setAnswer(MORE, answer);
        // This keeps the failed page's request so the wait below can tell that a new request
        // reached the server. If the request were unchanged, the failure would have stopped later
        // pulls.
        RecordedRequest failed = backend.sent(MORE);
        Screens.pullUp(activity.findViewById(R.id.mRefreshLayout));
        Backend.waitFor(() -> backend.sent(MORE) != failed && hint.getVisibility() == View.GONE);
    }

    /** The list of a home section of the film category, as the extras name it. */
    private static MoreActivity start() {
        TypeBean section = new TypeBean();
        section.setCategoryId("1");
        section.setTitle("热门电影");
        // "number" picks the category by its code and "bean" carries the section. Together they
        // give the title 电影-热门电影.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
                .putExtra("number", MovieConstant.MOVIE.code()).putExtra("bean", section);
        return Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
    }
}
