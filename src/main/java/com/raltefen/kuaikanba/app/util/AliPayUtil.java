/*
 * Runs an Alipay payment off the caller's thread and reports the outcome through mHandler.
 * payToAliService saves the activity and listener in static fields, calls PayTask.payV2 with the
 * signed order string on a new thread, and posts the returned map to mHandler as an SDK_PAY_FLAG
 * message. The handler shows a toast for the status and calls the listener only on ALI_PAY_OK. A
 * second call made before the first result arrives replaces the activity and listener that the
 * first result will use.
 */
package com.raltefen.kuaikanba.app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.raltefen.kuaikanba.app.bean.AliPayResult;

import java.util.Map;

public class AliPayUtil {
    /**
     * Statuses are compared with TextUtils.equals, which compares character content, so the String
     * status from AliPayResult matches these CharSequence constants.
     */
    public static final CharSequence ALI_PAY_OK = "9000";
    public static final CharSequence ALI_PAY_FAILED = "4000";
    public static final CharSequence ALI_PAY_CANCLE = "6001";
    public static final CharSequence ALI_PAY_NET_ERR = "6002";

    private static Activity mActivity;
    private static final int SDK_PAY_FLAG = 1;
    public static OnPaySuccessListener mListener;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * loads this class; the toasts and listener call run there, not on payThread.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, ALI_PAY_OK)) {
                        Toast.makeText(mActivity, "支付成功！", Toast.LENGTH_SHORT).show();
                        if(mListener != null){
                            mListener.onSuceess();
                        }
                    } else if (TextUtils.equals(resultStatus, ALI_PAY_FAILED)) {
                        Toast.makeText(mActivity, "支付失败！", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, ALI_PAY_CANCLE)) {
                        Toast.makeText(mActivity, "支付取消！", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, ALI_PAY_NET_ERR)) {
                        Toast.makeText(mActivity, "网络错误！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any status other than the four constants falls through to here, and the
                        // result's memo text is shown instead of a fixed message.
                        Toast.makeText(mActivity, payResult.getMemo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static void payToAliService(Activity activity, String singnInifo,OnPaySuccessListener listener) {
        mActivity = activity;
        mListener = listener;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow returns, which is why it runs on payThread
                // rather than on the caller's thread.
                Map<String, String> result = alipay.payV2(singnInifo, false);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public interface OnPaySuccessListener{
        void onSuceess();
    }
}
