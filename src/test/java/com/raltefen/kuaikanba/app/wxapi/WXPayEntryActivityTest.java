/*
 * Feeds the WeChat pay entry screen a pay response for each error code and checks the toast it
 * shows and whether it finishes. The answer helper builds the response the way the WeChat SDK
 * sends it to this app. It then launches the entry screen with the intent that this send started.
 */
package com.raltefen.kuaikanba.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** WeChat's answer to a payment: the SDK's message to this app, with the token WeChat adds. */
    private static Activity answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        // The response is written into the bundle that the SDK message carries to the target
        // class.
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // send only asks the app to start an activity, so the recorded intent is taken and given
        // the token extra before the screen is built from it.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void eachPayResultIsToldAndTheScreenCloses() {
        assertTrue(answer(0).isFinishing());
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(-1).isFinishing());
        assertEquals("支付出错！", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(-2).isFinishing());
        assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
        // Code -3 gets no toast check and leaves the screen open.
        assertFalse(answer(-3).isFinishing());
    }
}
