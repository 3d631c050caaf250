package com.alretra.chatlibrary.network.response;

import java.util.List;

/**
 * One page of pulled messages; hasMore is true while newer messages are waiting after this page.
 */
public class PullMessageBean {

    private boolean hasMore;
    private List<PullMessage> pullMessageList;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<PullMessage> getPullMessageList() {
        return pullMessageList;
    }
}
