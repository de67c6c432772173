/*
 * Copies the resultStatus and result entries out of a raw string map into two fields, leaving
 * either one null when the map is null or lacks that key.
 */
package com.dortatia.dortatia.model;

import android.text.TextUtils;

import java.util.Map;

public class PayResultData {

    private String result;
    private String resultStatus;

    /**
     * Reads the map the pay SDK hands back: its resultStatus and result entries.
     */
    public PayResultData(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Walks every key instead of calling get directly; TextUtils.equals tolerates null, so a
        // null key matches neither name and is skipped, and any other key is ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
