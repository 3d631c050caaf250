/*
 * Holds the content for a personal website: logo, company name, profile text, contact name, fixed
 * phone number, address, email and video. The constructor fills all eight, and each has its own
 * getter and setter.
 */
package com.alretra.ecoc.http.request;

public class PersonalWebsiteRequest {

    private String siteLogo;
    private String companyName;
    private String siteProfile;
    private String contactName;
    /**
     * A String, so it keeps the number's characters exactly, including any leading zeros or
     * separators.
     */
    private String fixNumber;
    private String address;
    private String email;
    private String siteVideo;

    /**
     * All eight parameters are Strings, so any two swapped arguments still compile and land in the
     * wrong fields. The order is logo, company name, profile, contact name, fixed number, address,
     * email, video.
     */
    public PersonalWebsiteRequest(String siteLogo, String companyName, String siteProfile, String contactName, String fixNumber, String address, String email, String siteVideo) {
        this.siteLogo = siteLogo;
        this.companyName = companyName;
        this.siteProfile = siteProfile;
        this.contactName = contactName;
        this.fixNumber = fixNumber;
        this.address = address;
        this.email = email;
        this.siteVideo = siteVideo;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSiteVideo() {
        return siteVideo;
    }

    public void setSiteVideo(String siteVideo) {
        this.siteVideo = siteVideo;
    }
}
