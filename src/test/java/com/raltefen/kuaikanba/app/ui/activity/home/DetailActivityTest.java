package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anEpisodeOfTheChosenSourceOpensThePlayPageWithItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 102L);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        RecyclerView sources = activity.findViewById(R.id.mTypeRecyclerView);
        Backend.waitFor(() -> sources.getAdapter().getItemCount() == 2);
        assertEquals(102, backend.sentJson("/api/user/movies/detail").get("id").getAsInt());
        // a series shows its update note, and the visit is counted
        assertEquals("更新至12集", ((TextView) activity.findViewById(R.id.mNoteTxt)).getText().toString());
        Backend.waitFor(() -> backend.sent("/api/user/movies/visit") != null);
        assertEquals(102, backend.sentJson("/api/user/movies/visit").get("id").getAsInt());

        // the second source, then its second episode in the episode dialog of a TV series
        Screens.click(sources, 1);
        activity.findViewById(R.id.mMoreLayout).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        Screens.click(dialog.findViewById(R.id.list), 1);

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        PlayActivity page = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        assertEquals("山海之间", ((TextView) page.findViewById(R.id.mTitleTxt)).getText());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.mWebView)).getChildAt(0);
        assertEquals("https://video-parser.example/?url=http://play.example/102/b2.m3u8", shadowOf(web).getLastLoadedUrl());
    }
}
