/*
 * Robolectric test of the pretty-number flow: a search screen sends the typed code to the canned
 * backend and lists one match. Tapping the match starts the buy screen from the captured intent,
 * and its exchange button opens a password dialog. Entering the password sends the exchange
 * request. The success dialog's submit button then finishes the buy screen. The Backend rule
 * answers each API path and records the last body sent to it, which the assertions read back.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UIDCenterActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void searchListsMatchesAndBuyingSendsTheTradePassword() {
        // setup() drives the activity through create, start and resume, so its views exist and its
        // first requests can go out.
        UIDCenterActivity center = Robolectric.buildActivity(UIDCenterActivity.class).setup().get();
        // The click comes before any text is typed; the wait below passes only once a request
        // carrying the typed code has been answered and its row shown.
        center.findViewById(R.id.btnSearch).performClick();
        ((EditText) center.findViewById(R.id.editSearch)).setText("123");
        RecyclerView matches = center.findViewById(R.id.rvSearch);
        // waitFor polls the condition until it holds, letting the backend answer arrive; the
        // canned search answer yields exactly one row.
        Backend.waitFor(() -> matches.getChildCount() == 1);
        // sentJson parses the last body recorded for the path, so this checks the query that
        // produced the row.
        assertEquals("123", backend.sentJson("/api/user/pretty/search").get("code").getAsString());
        assertEquals("123456", ((TextView) matches.getChildAt(0)).getText().toString());

        matches.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // buy screen itself from that intent.
        Intent buy = shadowOf(center).getNextStartedActivity();
        UIDBuyActivity activity = Robolectric.buildActivity(UIDBuyActivity.class, buy).setup().get();
        // The price shown here is the value later sent as integral (800).
        assertEquals("800米粒", ((TextView) activity.findViewById(R.id.tvScore)).getText().toString());
        activity.findViewById(R.id.btnExchange).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.editPwd)).setText("246810");
        // No button is pressed after the password; the wait ends once another dialog has become
        // the latest, which the assertions below treat as the success dialog.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != password);

        JsonObject sent = backend.sentJson("/api/user/pretty/exchange");
        assertEquals("123456", sent.get("code").getAsString());
        assertEquals("800", sent.get("integral").getAsString());
        assertEquals("246810", sent.get("payPassWord").getAsString());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.btnSubmit).performClick();
        // Runs the tasks posted to the main looper so the finish caused by the click has taken
        // effect before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
