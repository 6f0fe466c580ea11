package com.raltefen.kuaikanba.app.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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

        field.setText("长河");
        button.performClick();
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("长河", backend.sentJson("/api/user/movies/search").get("title").getAsString());
        assertEquals("长河落日", Screens.text(results, 0, R.id.mTitleTxt));

        // clearing the field goes back to the history, which holds the term
        Backend.waitFor(() -> {
            field.setText("");
            return history.getAdapter().getItemCount() == 1;
        });
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mHistoryLayout).getVisibility());
        assertEquals("长河", Screens.text(history, 0, R.id.mNameTxt));
    }
}
