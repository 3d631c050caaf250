package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK 6.x: the share / sign-in platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
