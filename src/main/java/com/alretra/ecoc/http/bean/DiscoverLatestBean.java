package com.alretra.ecoc.http.bean;

/**
 * 发现最新bean
 */
public class DiscoverLatestBean {
}
