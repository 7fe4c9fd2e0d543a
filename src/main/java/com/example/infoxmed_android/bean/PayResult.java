/*
 * Splits a raw string map into three fields by key. Only the constructor writes them, so an
 * instance does not change after creation.
 */
package com.example.infoxmed_android.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 SDK 支付结果，resultStatus 为 9000 表示支付成功。
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys other than the three names are ignored, and a missing key leaves its field null. A
        // null map returns early with all three fields null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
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
