/*
 * Holds status codes as strings: one code for success and several codes for red-envelope outcomes.
 * The outcomes include expired, already received, none left, not found, and failure to create or
 * claim. Because the values are Strings, comparisons need equals, not ==.
 */
package com.alretra.ecoc.http;

public class HttpCode {

    // 返回请求成功
    public static final String HTTP_OK = "200";
    // 红包已过期
    public static final String RED_ENVELOPES_IS_EXPIRED = "2026";
    // 2027 领取过了
    public static final String RED_ENVELOPES_IS_RECEIVE = "2027";
    // 2028 红包已抢完
    public static final String OPEN_RED_ENVELOPES = "2028";
    // 2029 没有我的红包
    public static final String MY_RED_ENVELOPES = "2029";
    // 2031 本群没有红包
    public static final String TO_LATE_RED_ENVELOPES_EMPTY = "2031";
    // 2032 抢购红包失败
    public static final String SNATCHB_RED_ENVELOPES_FAIL = "2032";
    // 2025 生成红包失败
    public static final String SEND_RED_ENVELOPES_FAIL = "2025";
    // 2030 此人没有红包
    public static final String RED_ENVELOPES_EMPTY = "2030";

}
