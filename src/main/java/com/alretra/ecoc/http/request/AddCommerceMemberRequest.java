/*
 * Carries the data for adding a member: an office id, a cellphone, a name and a chamber id. The
 * constructor sets all four at once, and each setter can replace one of them afterwards.
 */
package com.alretra.ecoc.http.request;

public class AddCommerceMemberRequest {

    /**
     * Kept as an int, unlike the long chamber id below, so an office id outside the int range
     * cannot be held here.
     */
    private int chamberOfficeId;
    private String cellphone;
    private String name;
    private long chamberId;

    /**
     * There is no no-argument constructor, so every instance starts with all four values supplied;
     * null strings are stored as passed.
     */
    public AddCommerceMemberRequest(int chamberOfficeId, String cellphone, String name, long chamberId) {
        this.chamberOfficeId = chamberOfficeId;
        this.cellphone = cellphone;
        this.name = name;
        this.chamberId = chamberId;
    }

    public int getChamberOfficeId() {
        return chamberOfficeId;
    }

    public void setChamberOfficeId(int chamberOfficeId) {
        this.chamberOfficeId = chamberOfficeId;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getChamberId() {
        return chamberId;
    }

    public void setChamberId(long chamberId) {
        this.chamberId = chamberId;
    }
}
