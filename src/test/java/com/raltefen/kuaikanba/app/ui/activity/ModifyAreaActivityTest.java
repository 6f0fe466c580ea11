/*
 * Walks the three-level area picker started from EditInfoActivity. Each ModifyAreaActivity level
 * lists areas and the test picks the first row. The county level saves the area through
 * updateUserInfo and finishes. The results are then handed back by hand from county to city to
 * province and on to the info screen, whose area text must show the joined names.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import com.raltefen.kuaikanba.app.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModifyAreaActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void provinceCityAndCountyFillTheArea() {
        EditInfoActivity info = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        info.findViewById(R.id.tvArea).performClick();
        // Each level opens the next for a result; the county saves, then the results close the chain.
        List<ModifyAreaActivity> levels = new ArrayList<>();
        // The request code of each level, so results can be returned with the code that screen was
        // started with.
        List<Integer> requests = new ArrayList<>();
        Activity from = info;
        for (int level = 0; level < 3; level++) {
            // The code comes from the intent that the previous screen started for a result.
            requests.add(shadowOf(from).getNextStartedActivityForResult().requestCode);
            ModifyAreaActivity screen = Screens.open(from, ModifyAreaActivity.class);
            pickFirst(screen);
            levels.add(screen);
            from = screen;
        }
        // The county level finishes once the save has been answered.
        Backend.waitFor(from::isFinishing);
        JsonObject sent = backend.sentJson("/api/user/user/updateUserInfo");
        // The three picked names are joined with underscores.
        assertEquals("广东_深圳_南山区", sent.get("area").getAsString());
        assertEquals(440305, sent.get("countyId").getAsInt());

        // Handed back directly: ShadowActivity.receiveResult tells same-class requests apart by intent filter only.
        for (int level = 2; level > 0; level--) {
            // Each parent receives its child's request code and result code: county to city, then
            // city to province.
            levels.get(level - 1).onActivityResult(requests.get(level), shadowOf(levels.get(level)).getResultCode(), null);
        }
        // The province's result reaches the info screen last, and the screen sets tvArea from it.
        info.onActivityResult(requests.get(0), shadowOf(levels.get(0)).getResultCode(), null);
        assertEquals("广东_深圳_南山区", ((TextView) info.findViewById(R.id.tvArea)).getText().toString());
    }

    private static void pickFirst(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rvArea);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list is measured and laid out at 480 by 1000 by hand, so a view holder exists for
        // position 0; without layout, findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
