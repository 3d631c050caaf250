/*
 * Describes one banner entry by title, target URL, open type and photo path, each a string that is
 * stored and returned unchanged.
 */
package com.alretra.ecoc.http.bean.discover;

public class BannerBean {

    private String adTitle;
    private String adURL;
    /**
     * A string, not an enum, so this class does not limit which open types are accepted; callers
     * interpret the text.
     */
    private String openType;
    private String photoPath;

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdURL() {
        return adURL;
    }

    public void setAdURL(String adURL) {
        this.adURL = adURL;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
