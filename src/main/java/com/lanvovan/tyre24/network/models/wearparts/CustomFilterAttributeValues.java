/*
 * One value of a custom filter with its hash, result count, selection state and display
 * translation, each mapped by Gson from the JSON key of the same name.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomFilterAttributeValues implements Serializable {

    private static final long serialVersionUID = -893841029913583141L;

    @SerializedName("hash")
    public String hash;
    @SerializedName("count")
    public Integer count;

    @SerializedName("selected")
    public Boolean selected;

    @SerializedName("translation")
    public String translation;

}
