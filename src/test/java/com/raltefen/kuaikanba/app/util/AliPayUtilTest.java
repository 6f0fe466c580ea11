/*
 * Calls the pay helper under Robolectric and checks that it shows the "支付取消！" toast and does not
 * run the paid callback.
 */
package com.raltefen.kuaikanba.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AliPayUtilTest {

    @Test
    public void payReportsNotPaid() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda set a flag that the test can read afterwards.
        boolean[] paid = {false};

        AliPayUtil.payToAliService(activity, "order", () -> paid[0] = true);
        // The pay call runs on its own thread, then answers on the main looper.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
        assertFalse(paid[0]);
    }
}
