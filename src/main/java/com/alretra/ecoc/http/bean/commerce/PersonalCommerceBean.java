/*
 * Holds four chamber strings (logo, name, slogan and office) with plain getters and setters and no
 * validation; each is null until set.
 */
package com.alretra.ecoc.http.bean.commerce;

public class PersonalCommerceBean {

    private String chamberLogo;
    private String chamberName;
    private String chamberSlogan;
    /**
     * The office is kept only as text; unlike MyCommerceBean, this class has no office id beside
     * it.
     */
    private String chamberOffice;

    public String getChamberLogo() {
        return chamberLogo;
    }

    public void setChamberLogo(String chamberLogo) {
        this.chamberLogo = chamberLogo;
    }

    public String getChamberName() {
        return chamberName;
    }

    public void setChamberName(String chamberName) {
        this.chamberName = chamberName;
    }

    public String getChamberSlogan() {
        return chamberSlogan;
    }

    public void setChamberSlogan(String chamberSlogan) {
        this.chamberSlogan = chamberSlogan;
    }

    public String getChamberOffice() {
        return chamberOffice;
    }

    public void setChamberOffice(String chamberOffice) {
        this.chamberOffice = chamberOffice;
    }
}
