/*
 * Carries the six identity values as one request body. They are set together in the constructor,
 * and the setters can replace any one of them afterwards. Nothing here checks that a value is
 * present or well formed.
 */
package com.alretra.ecoc.http.request;

/**
 * The identity details sent for the integrity check: real name, id-card number and the URLs of the
 * four uploaded pictures.
 */
public class AuthenticationRequest {

    private String name;
    /**
     * The number is kept as text, so no numeric range or length check happens here.
     */
    private String idCard;
    private String idCardFront;
    private String idCardReverse;
    private String businessCard;
    private String businessLicence;

    /**
     * Takes six Strings in a row, so passing two of them in the wrong order still compiles. The
     * order is name, number, card front, card reverse, business card and then licence.
     */
    public AuthenticationRequest(String name, String idCard, String idCardFront, String idCardReverse, String businessCard, String businessLicence) {
        this.name = name;
        this.idCard = idCard;
        this.idCardFront = idCardFront;
        this.idCardReverse = idCardReverse;
        this.businessCard = businessCard;
        this.businessLicence = businessLicence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardReverse() {
        return idCardReverse;
    }

    public void setIdCardReverse(String idCardReverse) {
        this.idCardReverse = idCardReverse;
    }

    public String getBusinessCard() {
        return businessCard;
    }

    public void setBusinessCard(String businessCard) {
        this.businessCard = businessCard;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }
}
