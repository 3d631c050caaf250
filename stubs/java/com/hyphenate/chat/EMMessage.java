package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Easemob (Hyphenate) chat SDK 3.x: a received push message with its string
 * attributes. By the convention of this project the attribute "message" holds the Gson JSON of the
 * app's message.
 */
public class EMMessage {

    private final String msgId;
    private final String from;
    private final String to;
    private final long msgTime;
    private final Map<String, String> attributes;

    public EMMessage(String msgId, String from, String to, long msgTime, Map<String, String> attributes) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.attributes = attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }
}
