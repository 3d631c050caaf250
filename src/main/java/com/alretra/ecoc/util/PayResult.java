package com.alretra.ecoc.util;

import android.text.TextUtils;

/**
 * The result string of an Alipay PayTask, of the form
 * resultStatus={9000};memo={...};result={...}. resultStatus "9000" means the payment went
 * through; result is the signed reply that the server should verify.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Takes each value from between "key={" and the "}" that closes it. A value may itself
     * contain ";" or braces; it ends only where "};" is followed by another key, or at the last
     * "}". A missing key leaves its value null; a null or empty string leaves all three null.
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    private static String valueOf(String raw, String key) {
        String open = key + "={";
        int start = -1;
        int from = 0;
        while (from < raw.length()) {
            int i = raw.indexOf(open, from);
            if (i < 0) {
                return null;
            }
            // The key must start the string or follow a ";", so "result" does not match inside
            // "resultStatus" or inside another value.
            if (i == 0 || raw.charAt(i - 1) == ';') {
                start = i + open.length();
                break;
            }
            from = i + 1;
        }
        if (start < 0) {
            return null;
        }
        int end = start;
        while (true) {
            int close = raw.indexOf("};", end);
            if (close < 0) {
                break;
            }
            if (startsWithKey(raw, close + 2)) {
                return raw.substring(start, close);
            }
            end = close + 1;
        }
        int last = raw.lastIndexOf('}');
        return last >= start ? raw.substring(start, last) : raw.substring(start);
    }

    private static boolean startsWithKey(String raw, int index) {
        return raw.startsWith("resultStatus={", index) || raw.startsWith("result={", index)
                || raw.startsWith("memo={", index);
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
