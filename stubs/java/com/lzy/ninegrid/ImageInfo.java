package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * Stand-in for NineGridView (com.lzy.widget:ninegridview): one image of the grid, its thumbnail
 * and full-size URLs. Serializable so that a list of them travels in an Intent.
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
