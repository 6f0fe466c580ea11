/*
 * Checks ManorWorldActivity's exchange flow against the Backend rule. The animal list and the
 * score load on start. A sold-out row only shows a limit toast. Another row opens a password
 * dialog, and the typed password goes to the coin exchange path with the row's id and granule
 * price.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManorWorldActivityTest {

    private static final String EXCHANGE = "/api/user/manor/coin";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void exchangeAsksForThePasswordAndSendsIt() {
        ManorWorldActivity activity = Screens.start(ManorWorldActivity.class);
        RecyclerView animals = activity.findViewById(R.id.rvWorld);
        // The rows arrive asynchronously, so the test waits for both before tapping.
        Backend.waitFor(() -> animals.getAdapter().getItemCount() == 2);
        assertEquals("1250.0", ((TextView) activity.findViewById(R.id.tvScore)).getText().toString());

        // The sheep is sold out (5 of 5).
        Screens.row(animals, 1).findViewById(R.id.btnExchange).performClick();
        // The toast text is the only sign checked for the sold-out row.
        assertEquals("已达上限", ShadowToast.getTextOfLatestToast());

        Screens.row(animals, 0).findViewById(R.id.btnExchange).performClick();
        // Tapping an available row opens the password dialog, which is the latest dialog.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.editPwd)).setText("123456");
        // The dialog must both send the request and close.
        Backend.waitFor(() -> backend.sent(EXCHANGE) != null && !password.isShowing());
        JsonObject sent = backend.sentJson(EXCHANGE);
        // The body carries the row's id, its granule price and the typed payPassWord.
        assertEquals(1, sent.get("id").getAsInt());
        assertEquals(100, sent.get("granule").getAsInt());
        assertEquals("123456", sent.get("payPassWord").getAsString());
        // The success toast shows the answer's message.
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }
}
