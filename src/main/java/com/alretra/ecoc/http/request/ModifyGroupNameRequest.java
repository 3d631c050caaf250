/*
 * Carries one new group name string.
 */
package com.alretra.ecoc.http.request;

public class ModifyGroupNameRequest {

    private String freeGroupName;

    public ModifyGroupNameRequest(String freeGroupName) {
        // The name is stored exactly as passed; this class neither trims nor checks it.
        this.freeGroupName = freeGroupName;
    }

    public String getFreeGroupName() {
        return freeGroupName;
    }

    public void setFreeGroupName(String freeGroupName) {
        this.freeGroupName = freeGroupName;
    }
}
