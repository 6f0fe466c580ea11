/*
 * Checks the invite screen: the friend ranking list loaded from the backend, the notice that
 * counts rewarded friends, and the share dialog's poster pager with its QR image and save button.
 * A second test has the first ranking request refused with code 500 and expects that message as a
 * toast. It then answers normally, pulls to refresh, and expects the list to fill.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.server.Backend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Path of the ranking request whose answer the second test replaces.
     */
    private static final String FRIENDS = "/api/user/user/ranking";

    @Test
    public void listsInvitedFriendsAndTheShareDialogShowsThePosters() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        RecyclerView friends = activity.findViewById(R.id.rvUser);
        // The list fills only after the ranking answer arrives, so the test polls until two rows
        // exist.
        Backend.waitFor(() -> friends.getChildCount() == 2);
        assertEquals("-目前已经有2人获得奖励-", ((TextView) activity.findViewById(R.id.tvNotice)).getText().toString());
        assertEquals("小明", ((TextView) friends.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        activity.findViewById(R.id.btnShare).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager posters = dialog.findViewById(R.id.viewPager);
        // Nine posters are expected; the QR image is checked only on the pager's first child.
        assertEquals(9, posters.getAdapter().getCount());
        ImageView qr = posters.getChildAt(0).findViewById(R.id.imgQR);
        assertNotNull(qr.getDrawable());

        // the poster shown can be saved
        TextView download = dialog.findViewById(R.id.btnDownload);
        assertEquals(View.VISIBLE, download.getVisibility());
        // Saving is expected to report success with a toast.
        download.performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPullAfterARefusedListListsTheFriends() {
        // A refused answer, code 500 with message x, which the screen is expected to show as a
        // toast.
        backend.setAnswer(FRIENDS, "{\"code\":500,\"message\":\"x\",\"data\":null}");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Backend.waitFor(() -> "x".equals(ShadowToast.getTextOfLatestToast()));

        backend.setAnswer(FRIENDS, "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalCount\":1,\"itemList\":[{\"nickName\":\"小红\",\"number\":8}]}}");
        // a pull down
        ((SmartRefreshLayout) activity.findViewById(R.id.layRefresh)).autoRefresh();
        RecyclerView friends = activity.findViewById(R.id.rvUser);
        Backend.waitFor(() -> friends.getChildCount() == 1);
        assertEquals("小红", ((TextView) friends.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }
}
