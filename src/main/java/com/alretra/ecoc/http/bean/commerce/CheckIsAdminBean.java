/*
 * Holds one boolean flag behind a getter and setter; it reads false until the setter is called.
 */
package com.alretra.ecoc.http.bean.commerce;

public class CheckIsAdminBean {

    private boolean chamberAdminStatus;

    public boolean isChamberAdminStatus() {
        return chamberAdminStatus;
    }

    public void setChamberAdminStatus(boolean chamberAdminStatus) {
        this.chamberAdminStatus = chamberAdminStatus;
    }
}
