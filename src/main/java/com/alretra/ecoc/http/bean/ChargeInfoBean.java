/*
 * Carries a site principal's photo, name, company position and introduction between the server
 * reply and the screen, with one getter and one setter per field and no other logic; any field the
 * reply leaves out stays null.
 */
package com.alretra.ecoc.http.bean;

/**
 * The site principal as read back inside WebsiteBean (companyPrincipal). Same keys as the
 * ChargeInfoRequest that sends it.
 */
public class ChargeInfoBean {

    private String photo;
    private String name;
    private String companyPosition;
    /**
     * principalIntro is free text with no length bound kept here, so any limit on it belongs to
     * the screen or the server.
     */
    private String principalIntro;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getPrincipalIntro() {
        return principalIntro;
    }

    public void setPrincipalIntro(String principalIntro) {
        this.principalIntro = principalIntro;
    }
}
