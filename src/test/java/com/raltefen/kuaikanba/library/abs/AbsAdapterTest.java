/*
 * Checks that the base adapter passes item clicks, and clicks on a registered child view, to their
 * listeners with the adapter position and the owning list. A three-item adapter sits in a
 * WrapRecyclerView that also has a footer. The list is measured and laid out by hand so the rows
 * exist as views before they are clicked.
 */
package com.raltefen.kuaikanba.library.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.library.R;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsAdapterTest {

    /** Rows from a library layout: a root with a text child. */
    static final class TextAdapter extends BaseAdapter<String> {

        TextAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // onBindView gets the adapter position and reads that item through getItem.
            return new ViewHolder(R.layout.wait_dialog) {
                @Override
                public void onBindView(int position) {
                    ((TextView) findViewById(R.id.tv_wait_message)).setText(getItem(position));
                }
            };
        }
    }

    @Test
    public void itemAndChildClicksReachTheirListenersWithThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WrapRecyclerView list = new WrapRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextAdapter adapter = new TextAdapter(activity);
        List<String> clicks = new ArrayList<>();
        // Both listeners check that they are given the list the adapter is attached to.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            assertSame(list, recyclerView);
            clicks.add("item " + position);
        });
        adapter.setOnChildClickListener(R.id.tv_wait_message, (recyclerView, childView, position) -> {
            assertSame(list, recyclerView);
            clicks.add("child " + position + " " + ((TextView) childView).getText());
        });
        list.setAdapter(adapter);
        // The footer is added after the adapter, so the list shows the three items and then the
        // footer.
        list.addFooterView(R.layout.wait_dialog);
        adapter.setData(Arrays.asList("a", "b", "c"));
        activity.setContentView(list);
        // A fixed 480 by 2000 size is measured and laid out by hand so all rows are created as
        // child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        // Four children: three items and the footer.
        assertEquals(4, list.getChildCount());
        row(list, 1).itemView.performClick();
        row(list, 2).itemView.findViewById(R.id.tv_wait_message).performClick();
        // The child listener gets the clicked view itself, so its text gives the item at position
        // 2, which is c.
        assertEquals(Arrays.asList("item 1", "child 2 c"), clicks);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position);
    }
}
