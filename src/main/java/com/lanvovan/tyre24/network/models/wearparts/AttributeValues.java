/*
 * One selectable value of an attribute, carrying the value in alpha, key or numeric form, with its
 * count, hash and selection state. getAttributeTitle uses type to pick which form to show.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class AttributeValues implements Serializable {

    private static final long serialVersionUID = -803841029913583141L;

    public String alphaValue;
    public String attributeId;
    public String compactValue;
    public String count;
    public String hash;
    public String keyValue;
    public String keyValueText;
    public Boolean noValue;
    public String numValue;
    public Boolean selected;
    public String type;

    /**
     * Returns alphaValue for type A, keyValueText for K and numValue for N, and any other type
     * returns the empty string it started with.
     */
    public String getAttributeTitle() {

        String attributeTitle = "";

        switch (type) {

            case "A":
                attributeTitle = alphaValue;
                break;

            case "K":
                attributeTitle = keyValueText;
                break;

            case "N":
                attributeTitle = numValue;
                break;
        }

        return attributeTitle;

    }

}
