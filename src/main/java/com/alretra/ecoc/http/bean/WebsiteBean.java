/*
 * Holds a company website profile: logo, name, province and city codes, industry, tags, financing
 * status, size, introductions, site URL, email, address, video, and a nested ChargeInfoBean for
 * the principal. There are only accessors with no validation. The nested object is stored and
 * returned by reference, so a change made through getCompanyPrincipal changes the object this bean
 * holds.
 */
package com.alretra.ecoc.http.bean;

public class WebsiteBean {

    /**
     * companyProvinceCode : 214000
     * companyCityCode : 310000
     * industry : 科技
     * tagNames : 民营企业
     * financingStatus : 天使轮
     * companySize : 200-400
     */

    private String siteLogo;
    private String companyName;
    /**
     * The company region codes are ints. The sample gives 214000 for the province and 310000 for
     * the city.
     */
    private int companyProvinceCode;
    private int companyCityCode;
    private String industry;
    /**
     * tagNames is a single String here, with the sample holding one tag. MineInfoBean has a field
     * of the same name typed List<String>, so values cannot be assigned directly between the two.
     */
    private String tagNames;
    /**
     * Financing stage is descriptive text, such as the angel round in the sample, not a code.
     */
    private String financingStatus;
    /**
     * Size is a range written as text, like "200-400". Any numeric use has to split and parse both
     * ends.
     */
    private String companySize;
    /**
     * Both introduction fields are free text, stored and returned unchanged.
     */
    private String companyIntroduced;
    private String advantagesIntroduced;
    private String webSiteUrl;
    private String email;
    private String address;
    private String siteVideo;
    /**
     * The principal's details as a nested bean. It is null until set.
     */
    private ChargeInfoBean companyPrincipal;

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

    /**
     * Returns the held object itself, not a copy.
     */
    public ChargeInfoBean getCompanyPrincipal() {
        return companyPrincipal;
    }

    /**
     * Stores the passed reference directly, so later changes the caller makes to that object show
     * through this bean.
     */
    public void setCompanyPrincipal(ChargeInfoBean companyPrincipal) {
        this.companyPrincipal = companyPrincipal;
    }
}
