/*
 * Holds the editable company website profile as a mutable data object. The constructor sets all
 * fifteen fields at once, and each field then has a plain getter and setter, with no validation,
 * defaults or copying anywhere.
 */
package com.alretra.ecoc.http.request;

public class WebsiteEditRequest {
    private String siteLogo;
    private String companyName;
    /**
     * Province and city codes are primitive ints, so they can never be null and must always be
     * passed to the constructor; nothing here ties the city code to the province code.
     */
    private int companyProvinceCode;
    private int companyCityCode;
    private String industry;
    /**
     * Tag names are held as one String, not a collection, and this class does no splitting or
     * joining of them.
     */
    private String tagNames;
    private String financingStatus;
    private String companySize;
    private String companyIntroduced;
    private String advantagesIntroduced;
    /**
     * The principal is a nested ChargeInfoRequest stored by reference, so later changes made to
     * that same object through another reference also show up here.
     */
    private ChargeInfoRequest companyPrincipal;
    private String webSiteUrl;
    private String email;
    private String address;
    private String siteVideo;

    /**
     * Twelve of the fifteen parameters are Strings, several of them next to each other, so
     * swapping two arguments still compiles; calls must follow the declared order, with the two
     * int codes between companyName and industry. Because this constructor is declared, Java adds
     * no no-argument constructor, so every instance has to be built through it.
     */
    public WebsiteEditRequest(String siteLogo, String companyName, int companyProvinceCode, int companyCityCode,
                              String industry, String tagNames, String financingStatus, String companySize,
                              String companyIntroduced, String advantagesIntroduced,
                              ChargeInfoRequest companyPrincipal, String webSiteUrl, String email, String address,
                              String siteVideo) {
        this.siteLogo = siteLogo;
        this.companyName = companyName;
        this.companyProvinceCode = companyProvinceCode;
        this.companyCityCode = companyCityCode;
        this.industry = industry;
        this.tagNames = tagNames;
        this.financingStatus = financingStatus;
        this.companySize = companySize;
        this.companyIntroduced = companyIntroduced;
        this.advantagesIntroduced = advantagesIntroduced;
        this.companyPrincipal = companyPrincipal;
        this.webSiteUrl = webSiteUrl;
        this.email = email;
        this.address = address;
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

    public int getCompanyProvinceCode() {
        return companyProvinceCode;
    }

    public void setCompanyProvinceCode(int companyProvinceCode) {
        this.companyProvinceCode = companyProvinceCode;
    }

    public int getCompanyCityCode() {
        return companyCityCode;
    }

    public void setCompanyCityCode(int companyCityCode) {
        this.companyCityCode = companyCityCode;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public String getFinancingStatus() {
        return financingStatus;
    }

    public void setFinancingStatus(String financingStatus) {
        this.financingStatus = financingStatus;
    }

    public String getCompanySize() {
        return companySize;
    }

    public void setCompanySize(String companySize) {
        this.companySize = companySize;
    }

    public String getCompanyIntroduced() {
        return companyIntroduced;
    }

    public void setCompanyIntroduced(String companyIntroduced) {
        this.companyIntroduced = companyIntroduced;
    }

    public String getAdvantagesIntroduced() {
        return advantagesIntroduced;
    }

    public void setAdvantagesIntroduced(String advantagesIntroduced) {
        this.advantagesIntroduced = advantagesIntroduced;
    }

    public ChargeInfoRequest getCompanyPrincipal() {
        return companyPrincipal;
    }

    /**
     * Replaces the stored reference outright; passing null leaves the object with no principal.
     */
    public void setCompanyPrincipal(ChargeInfoRequest companyPrincipal) {
        this.companyPrincipal = companyPrincipal;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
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
