/*
 * Collects the details of one chamber (name, logo, slogan, profile, member count, two time values,
 * register and info URLs, and two status strings) as plain mutable fields. Every getter returns
 * exactly what its setter last stored, with no derivation or checks. The String fields stay null
 * until set.
 */
package com.alretra.ecoc.http.bean.commerce;

public class LastCommerceBean {
    private String registerUrl;
    private String chamberName;
    private String chamberLogo;
    private String chamberSlogan;
    /**
     * An int count that reads 0 until set and accepts any value, including negatives.
     */
    private int memberNumber;
    /**
     * createTime and foundedTime are raw long values; nothing here fixes their unit or converts
     * them, so any formatting must happen in the caller.
     */
    private long createTime;
    private long foundedTime;
    private String chamberProfile;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text; no allowed values
     * are enforced here.
     */
    private String autoJoinGroupStatus;
    /**
     * Free-form string that this class neither parses nor checks.
     */
    private String specialMarkerStr;
    private String infoUrl;

    public String getSpecialMarkerStr() {
        return specialMarkerStr;
    }

    public void setSpecialMarkerStr(String specialMarkerStr) {
        this.specialMarkerStr = specialMarkerStr;
    }

    public String getAutoJoinGroupStatus() {
        return autoJoinGroupStatus;
    }

    public void setAutoJoinGroupStatus(String autoJoinGroupStatus) {
        this.autoJoinGroupStatus = autoJoinGroupStatus;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getChamberName() {
        return chamberName;
    }

    public void setChamberName(String chamberName) {
        this.chamberName = chamberName;
    }

    public String getChamberLogo() {
        return chamberLogo;
    }

    public void setChamberLogo(String chamberLogo) {
        this.chamberLogo = chamberLogo;
    }

    public String getChamberSlogan() {
        return chamberSlogan;
    }

    public void setChamberSlogan(String chamberSlogan) {
        this.chamberSlogan = chamberSlogan;
    }

    public int getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFoundedTime() {
        return foundedTime;
    }

    public void setFoundedTime(long foundedTime) {
        this.foundedTime = foundedTime;
    }

    public String getChamberProfile() {
        return chamberProfile;
    }

    public void setChamberProfile(String chamberProfile) {
        this.chamberProfile = chamberProfile;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }
}
