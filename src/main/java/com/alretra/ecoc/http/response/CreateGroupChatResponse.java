/*
 * Carries an int freeGroupId, which ChatOperateService.createFreeGroup returns wrapped inside a
 * BaseResponse.
 */
package com.alretra.ecoc.http.response;

public class CreateGroupChatResponse {
    private int freeGroupId;

    public int getFreeGroupId() {
        return freeGroupId;
    }

    public void setFreeGroupId(int freeGroupId) {
        this.freeGroupId = freeGroupId;
    }
}
