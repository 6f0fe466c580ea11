/*
 * Checks the play-history screen end to end. One history row is seeded straight into Realm, and a
 * second one comes from playing an episode on a detail screen. The record screen must then list
 * both, with the latest play first. In edit mode, a tap on the first row and a tap on delete must
 * remove just that film from both the list and Realm, and then leave edit mode. The same Realm
 * instance is read before and after the screens write to it.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MoviePlayHistoryBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPlayedFilmShowsInTheHistoryAndDeleteRemovesTheChosenOne() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // A play time at the epoch makes this row older than any play made during the test, so
            // it must end up second in the history list.
            MoviePlayHistoryBean older = new MoviePlayHistoryBean();
            older.setId(101L);
            older.setTitle("长河落日");
            older.setCategoryId(1);
            older.setPlayTime(new Date(0));
            r.copyToRealmOrUpdate(older);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 102L);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        RecyclerView episodes = detail.findViewById(R.id.mUrlRecyclerView);
        // Playing needs the episode list of film 102 to be loaded first, and clicking its first
        // episode is what writes the second history row.
        Backend.waitFor(() -> episodes.getAdapter().getItemCount() == 2);
        Screens.click(episodes, 0);
        Backend.waitFor(() -> realm.where(MoviePlayHistoryBean.class).findAll().size() == 2);

        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("山海之间", Screens.text(list, 0, R.id.mTitleTxt));
        assertEquals("1", Screens.text(list, 0, R.id.mPlayNumberTxt));

        // 编辑, choose the film played last, 删除
        View edit = ((ViewGroup) activity.findViewById(R.id.titleBar)).getChildAt(2);
        edit.performClick();
        Screens.click(list, 0);
        activity.findViewById(R.id.mDeleteTxt).performClick();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("长河落日", Screens.text(list, 0, R.id.mTitleTxt));
        // Only the seeded film 101 is left in Realm, so the delete removed the row at the position
        // that was tapped, not the oldest one.
        assertEquals(101L, (long) realm.where(MoviePlayHistoryBean.class).findFirst().getId());
        // the delete left edit mode: one tap on 编辑 enters it again
        edit.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mEditLayout).getVisibility());
    }
}
