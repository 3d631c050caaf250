package com.alretra.ecoc.http.bean.discover;

/**
 * A topic comment for TopicCommentAdapter. The adapter reads nothing from it, so it has no fields.
 */
public class TopicCommentBean {
}
