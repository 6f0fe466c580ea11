/*
 * Walks through real-name verification on AuthActivity, checked against the Backend rule, which
 * records each request by path. Submitting is held back until the name, the ID number and a
 * confirmed payment are all present. Only then are the two verification requests sent and the
 * screen closed.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.AliPayUtil;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void verificationWaitsForPaymentThenSendsNameAndIdNumber() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.etName)).setText("张三");
        // With the ID field empty, the screen stops at a toast before it even asks whether the
        // user paid.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // A null from sent means no request to that path was recorded.
        assertNull(backend.sent("/api/user/pay/isPay"));

        ((EditText) activity.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        activity.findViewById(R.id.btnSubmit).performClick();
        // The payment check runs, but no payment completes, so the cancel toast appears and
        // verification is not sent.
        Backend.waitFor(() -> "支付取消！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.sent("/api/user/user/realAuth"));

        // the test's own call: Alipay answers that the order is paid
        AliPayUtil.mListener.onSuceess();
        // The success path answers on a later turn, so the test waits for its toast.
        Backend.waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = backend.sentJson("/api/user/user/realAuth");
        assertEquals("张三", sent.get("certName").getAsString());
        assertEquals("11010519491231002X", sent.get("certNo").getAsString());
        // A second request, checkRealAuth, must carry the certify id, and the screen finishing
        // ends the flow.
        assertEquals("certify-0001", backend.sentJson("/api/user/user/checkRealAuth").get("certifyId").getAsString());
        assertTrue(activity.isFinishing());
    }
}
