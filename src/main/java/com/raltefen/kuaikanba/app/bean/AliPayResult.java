/*
 * Holds the three result entries of an Alipay payment answer, copied from the map when the object
 * is built. A key missing from the map leaves its field null, and a null map throws at
 * construction.
 */
package com.raltefen.kuaikanba.app.bean;

import java.util.Map;

/**
 * The answer of PayTask.payV2: its resultStatus, result and memo entries.
 */
public class AliPayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // The keys must match exactly, including case, or the field comes out null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
