/*
 * Has the same single int freeGroupId field as CreateGroupChatResponse, but createFreeGroup
 * returns that other class.
 */
package com.alretra.ecoc.http.response;

public class CreateGroupResponse {
    private int freeGroupId;

    public int getFreeGroupId() {
        return freeGroupId;
    }

    public void setFreeGroupId(int freeGroupId) {
        this.freeGroupId = freeGroupId;
    }
}
