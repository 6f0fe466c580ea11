/*
 * Robolectric test of buying a VIP plan: the canned backend lists two plans. The second is chosen,
 * then the dialog's 米粒 option is chosen. After the password is entered, the test checks the
 * convert request's plan id, pay type and password once a success toast appears.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsPlansAndPaysTheChosenOneWithTheChosenCurrency() {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rvVip);
        // The canned plan list has two entries; the second, 年卡会员, is the one bought.
        Backend.waitFor(() -> plans.getChildCount() == 2);
        assertEquals("年卡会员", ((TextView) plans.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        // Choosing row 1 is what makes the request below carry id 2.
        plans.getChildAt(1).performClick();
        activity.findViewById(R.id.btnOpen).performClick();
        Dialog payType = ShadowDialog.getLatestDialog();
        // The radioMoney button carries the 米粒 price of the chosen plan, 300 here, and picking it
        // gives payType 1 in the request.
        RadioButton granules = payType.findViewById(R.id.radioMoney);
        assertEquals("300米粒", granules.getText().toString());
        granules.performClick();
        payType.findViewById(R.id.btnSubmit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editPwd)).setText("246810");
        // The toast is the only signal waited on that the convert request has been answered.
        Backend.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject sent = backend.sentJson("/api/user/wallet/convert");
        assertEquals(2, sent.get("id").getAsInt());
        assertEquals(1, sent.get("payType").getAsInt());
        assertEquals("246810", sent.get("payPassWord").getAsString());
    }
}
