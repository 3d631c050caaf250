package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK: Alipay is a billing service and is not rebuilt. pay() answers
 * unpaid at once with the Alipay result string
 * {@code resultStatus={6001};memo={用户取消};result={}} (6001 = cancelled by the user; only 9000
 * means paid).
 */
public class PayTask {

    /**
     * resultStatus of the next pay(); "6001" (cancelled). Tests alone may set this ("9000" = paid).
     */
    public static String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Returns {@code resultStatus={..};memo={..};result={..}}; on the calling thread, without UI.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status = nextResultStatus;
        if ("9000".equals(status)) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={" + status + "};memo={用户取消};result={}";
    }
}
