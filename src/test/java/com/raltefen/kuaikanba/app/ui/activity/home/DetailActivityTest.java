/*
 * Robolectric tests of the film detail screen, opened by an id extra and fed by the canned backend
 * or per-test detail answers. They cover choosing a source and an episode, and the play page's web
 * view loading a parser URL with the episode URL encoded as its url parameter. Played episodes are
 * stored in Realm and drawn in a marked color when the film is opened again. Choosing a
 * recommendation reloads the same screen with the new film's episodes, or none. The episode
 * dialog's rows are also checked. The detail helper builds answers from raw JSON, and open builds
 * the screen.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.app.ui.dialog.DramaDetailDialog;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MoviePlayHistoryBean;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anEpisodeOfTheChosenSourceOpensThePlayPageWithItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 102L);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        RecyclerView sources = activity.findViewById(R.id.mTypeRecyclerView);
        // The source list is counted through its adapter; the canned answer for film 102 has two
        // sources.
        Backend.waitFor(() -> sources.getAdapter().getItemCount() == 2);
        assertEquals(102, backend.sentJson("/api/user/movies/detail").get("id").getAsInt());
        // a series shows its update note, and the visit is counted
        assertEquals("更新至12集", ((TextView) activity.findViewById(R.id.mNoteTxt)).getText().toString());
        // The visit request goes out apart from the detail request, so it is waited for on its
        // own.
        Backend.waitFor(() -> backend.sent("/api/user/movies/visit") != null);
        assertEquals(102, backend.sentJson("/api/user/movies/visit").get("id").getAsInt());

        // the second source, then its second episode in the episode dialog of a TV series
        Screens.click(sources, 1);
        activity.findViewById(R.id.mMoreLayout).performClick();
        // The dialog's content view is the root searched for the episode list.
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        Screens.click(dialog.findViewById(R.id.list), 1);

        // The episode tap starts the play page; the intent is captured and the page built from it
        // by hand.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        PlayActivity page = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        assertEquals("山海之间", ((TextView) page.findViewById(R.id.mTitleTxt)).getText());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.mWebView)).getChildAt(0);
        assertEquals("https://video-parser.example/?url=http%3A%2F%2Fplay.example%2F102%2Fb2.m3u8", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSourceUrlWithItsOwnQueryReachesTheParserWhole() {
        // The source carries its own query and fragment; unencoded, its & and # would split it
        // from the parser URL, so the assertion decodes the url parameter and expects the whole
        // string back.
        String source = "http://play.example/104.m3u8?token=a&part=2#t=5";
        // The answer is set before the screen opens, so the first detail load already gets it.
        backend.setAnswer(DETAIL, detail(104, "江湖夜雨", "[{\"type\":\"线路一\",\"moviesUrl\":[{\"sourceUrl\":\"" + source + "\",\"collect\":\"1\"}]}]"));
        DetailActivity activity = open(104);
        RecyclerView episodes = activity.findViewById(R.id.mUrlRecyclerView);
        Backend.waitFor(() -> episodes.getAdapter().getItemCount() == 1);

        Screens.click(episodes, 0);

        PlayActivity page = Screens.open(activity, PlayActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.mWebView)).getChildAt(0);
        assertEquals(source, Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("url"));
    }

    @Test
    public void aRecommendationShowsItsOwnEpisodesAndMarksNoneItHasNotPlayed() {
        DetailActivity first = open(102);
        RecyclerView played = first.findViewById(R.id.mUrlRecyclerView);
        Backend.waitFor(() -> played.getAdapter().getItemCount() == 2);
        // the second episode played; the film opened again marks it
        Screens.click(played, 1);
        // The tap on episode 2 writes a play-history row; the wait holds until Realm has one.
        Backend.waitFor(() -> !Realm.getDefaultInstance().where(MoviePlayHistoryBean.class).findAll().isEmpty());
        // The same film opened again, now with history to read.
        DetailActivity activity = open(102);
        RecyclerView episodes = activity.findViewById(R.id.mUrlRecyclerView);
        RecyclerView recommended = activity.findViewById(R.id.mRecommendRecyclerView);
        Backend.waitFor(() -> recommended.getAdapter().getItemCount() == 2);
        // Episode 2 of film 102 is drawn in the played color.
        assertEquals(color(activity, R.color.text_color_tag), nameColor(episodes, 1));

        // a film never played: none of its episodes is marked
        backend.setAnswer(DETAIL, detail(103, "星际小队", "[{\"type\":\"线路一\",\"moviesUrl\":[{\"sourceUrl\":\"http://play.example/103/1.m3u8\",\"collect\":\"1\"},{\"sourceUrl\":\"http://play.example/103/2.m3u8\",\"collect\":\"2\"}]}]"));
        Screens.click(recommended, 1);
        // The activity title switching to the new film shows the reload has been applied.
        Backend.waitFor(() -> "星际小队".contentEquals(activity.getTitle()));
        assertEquals(color(activity, R.color.text_color_deep), nameColor(episodes, 1));

        // a film without sources shows no episodes, not the last film's
        backend.setAnswer(DETAIL, detail(101, "长河落日", "null"));
        Screens.click(recommended, 0);
        Backend.waitFor(() -> "长河落日".contentEquals(activity.getTitle()));
        // The source section is hidden and the episode adapter holds nothing left over from film
        // 103.
        assertEquals(View.GONE, activity.findViewById(R.id.mTypeLayout).getVisibility());
        assertEquals(0, episodes.getAdapter().getItemCount());
    }

    @Test
    public void theEpisodeDialogListsPlainTexts() {
        DetailActivity activity = open(102);
        Backend.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.mUrlRecyclerView)).getAdapter().getItemCount() == 2);

        // The dialog is given two plain strings and a four-column grid.
        new DramaDetailDialog.Builder(activity).setList("上集", "下集").setLayoutManager(new GridLayoutManager(activity, 4)).show();

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The second row is expected to read 2, not the string 下集.
        assertEquals("2", Screens.text(list, 1, R.id.mNameTxt).toString());
    }

    private static final String DETAIL = "/api/user/movies/detail";

    /**
     * sources is inserted as raw JSON, so callers pass an array literal or null.
     */
    private static String detail(int id, String title, String sources) {
        return "{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":" + id + ",\"categoryId\":1,\"categotySubset\":\"1_11\",\"title\":\"" + title + "\",\"jsonArray\":" + sources + "}}";
    }

    private static DetailActivity open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * Reads the current color of the episode name at a position, used to tell played from
     * unplayed.
     */
    private static int nameColor(RecyclerView list, int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.mNameTxt)).getCurrentTextColor();
    }

    private static int color(DetailActivity activity, int id) {
        return activity.getResources().getColor(id);
    }
}
