/*
 * Holds one site's profile: id, logo, company name, profile text, contact name, fixed-line number,
 * email, address and video. There are only getters and setters, with no checks or conversions, so
 * each value is exactly what was last set, or null or zero if never set.
 */
package com.alretra.ecoc.http.bean;

public class PersonalWebBean {

    /**
     * siteId : 100002
     * siteLogo : nothing
     * companyName : 无
     * siteProfile : 无
     * contactName : 无
     * fixNumber : 无
     * email : 无
     * address : 无
     * siteVideo : 无
     */

    private int siteId;
    /**
     * The sample shows plain words here rather than a path, so the value is not guaranteed to
     * point at an image.
     */
    private String siteLogo;
    private String companyName;
    private String siteProfile;
    private String contactName;
    /**
     * Kept as a String, which preserves leading zeros and separators that a numeric type would
     * drop.
     */
    private String fixNumber;
    private String email;
    private String address;
    /**
     * Like the other text fields, the sample holds placeholder text here, so a non-null value does
     * not mean real content.
     */
    private String siteVideo;

    /**
     * The site id is an int. The sample gives 100002.
     */
    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public void setSiteLogo(String siteLogo) {
        this.siteLogo = siteLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSiteProfile() {
        return siteProfile;
    }

    public void setSiteProfile(String siteProfile) {
        this.siteProfile = siteProfile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getFixNumber() {
        return fixNumber;
    }

    public void setFixNumber(String fixNumber) {
        this.fixNumber = fixNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSiteVideo() {
        return siteVideo;
    }

    public void setSiteVideo(String siteVideo) {
        this.siteVideo = siteVideo;
    }
}
