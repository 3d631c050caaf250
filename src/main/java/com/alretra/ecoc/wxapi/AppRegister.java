/*
 * Broadcast receiver that, on each broadcast it receives, creates a WeChat API instance from the
 * context, without an app ID.
 */
package com.alretra.ecoc.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, null);
    }   
}
