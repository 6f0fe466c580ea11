/*
 * Shows the outcome of a WeChat Pay request. onCreate passes the launching intent and this
 * activity to WechatUtil, and onResp turns a pay response's errCode into a toast, closing the
 * activity for the known codes.
 */
package com.raltefen.kuaikanba.app.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.raltefen.kuaikanba.app.util.WechatUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String TAG = WXPayEntryActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WechatUtil.bindActivity(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // Responses of any other type are ignored, with no toast and no finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            switch (resp.errCode) {
                case 0:
                    Toast.makeText(this,"支付成功！",Toast.LENGTH_SHORT).show();

                    // Only a successful payment is posted on the default EventBus, which hands the
                    // whole response to any subscriber. Errors and cancellations are reported by
                    // toast alone.
                    EventBus.getDefault().post(resp);
                    finish();
                    break;
                case -1:
                    Toast.makeText(this,"支付出错！",Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(this,"支付取消！",Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                // Codes other than 0, -1 and -2 only show the number and do not call finish, so
                // the activity stays open.
                default: {
                    Toast.makeText(this, "微信支付回调errcode:" + resp.errCode, Toast.LENGTH_SHORT).show();
                }
            }
    }
    }
}
