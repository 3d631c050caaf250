/*
 * Pairs an integer office id with a name string through plain getters and setters, with no checks
 * on either value.
 */
package com.alretra.ecoc.http.bean.commerce;

public class CommerceAllOption {
    /**
     * Reads 0 when never set; nothing here rejects zero or negative ids.
     */
    private int chamberOfficeId;
    private String chamberOfficeName;

    public int getChamberOfficeId() {
        return chamberOfficeId;
    }

    public void setChamberOfficeId(int chamberOfficeId) {
        this.chamberOfficeId = chamberOfficeId;
    }

    public String getChamberOfficeName() {
        return chamberOfficeName;
    }

    public void setChamberOfficeName(String chamberOfficeName) {
        this.chamberOfficeName = chamberOfficeName;
    }
}
