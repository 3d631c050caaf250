/*
 * Adds nothing of its own; all behavior comes from the Umeng WeChat callback activity it extends.
 */
package com.alretra.ecoc.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
