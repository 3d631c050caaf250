/*
 * Wraps a list of user-id lists.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

public class CommonHobbyRequest {

    /**
     * A nested list: each inner list is its own group of user ids, and the outer list keeps those
     * groups in order.
     */
    private List<List<Long>> userIds;

    public CommonHobbyRequest(List<List<Long>> userIds) {
        this.userIds = userIds;
    }

    public List<List<Long>> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<List<Long>> userIds) {
        this.userIds = userIds;
    }
}
