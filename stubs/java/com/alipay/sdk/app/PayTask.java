// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves: no payment is made, so every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as an order the user left without paying (resultStatus 6001). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Returns at once, unlike Alipay's call, which blocks.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
