/*
 * Carries the photo, name, position and introduction of the person in charge of a site. All four
 * are set at once in the constructor and can be replaced one by one through the setters.
 */
package com.alretra.ecoc.http.request;

/**
 * The site principal sent inside WebsiteEditRequest (companyPrincipal). Read back as
 * ChargeInfoBean.
 */
public class ChargeInfoRequest {

    private String photo;
    private String name;
    private String companyPosition;
    /**
     * Free text with no length limit enforced here.
     */
    private String principalIntro;

    /**
     * Four Strings in the order photo, name, position, intro; a mix-up compiles silently.
     */
    public ChargeInfoRequest(String photo, String name, String companyPosition, String principalIntro) {
        this.photo = photo;
        this.name = name;
        this.companyPosition = companyPosition;
        this.principalIntro = principalIntro;
    }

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
