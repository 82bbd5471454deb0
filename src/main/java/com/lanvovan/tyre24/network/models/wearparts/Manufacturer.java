/*
 * Manufacturer entry whose private fields sit behind getters and setters: an id, a name, an image
 * and two display flags, featured and header, which both start false.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class Manufacturer implements Serializable {

    private static final long serialVersionUID = 386943111804047395L;

    private Boolean featured = false;
    private Boolean isHeader = false;
    private String image;
    private Integer manuId;
    private String manuName;

    /**
     * Explicit no-argument constructor, while the field initialisers still set both flags to
     * false.
     */
    public Manufacturer() {
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    /**
     * The accessors for the isHeader field use the name header, as getHeader and setHeader.
     */
    public Boolean getHeader() {
        return isHeader;
    }

    public void setHeader(Boolean header) {
        isHeader = header;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getManuId() {
        return manuId;
    }

    public void setManuId(Integer manuId) {
        this.manuId = manuId;
    }

    public String getManuName() {
        return manuName;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }
}
