/*
 * Gson model of a tyre's EU label: directive number, vehicle class, rolling noise level and value,
 * energy and wet grip indexes, links to label data and an image.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TyreLabel implements Serializable {

    @SerializedName("euDirectiveNumber")
    public String euDirectiveNumber;
    @SerializedName("vehicleClass")
    public String vehicleClass;
    @SerializedName("rollingNoiseLevel")
    public String rollingNoiseLevel;
    @SerializedName("rollingNoiseValue")
    public String rollingNoiseValue;
    @SerializedName("eprelUrl")
    public String eprelUrl;
    @SerializedName("pricatUrl")
    public String pricatUrl;
    @SerializedName("imageURL")
    public String imageUrl;
    /**
     * newTyreLabel and iceGrip are boxed Integers, so they stay null when the reply leaves them
     * out, where a primitive would read 0.
     */
    @SerializedName("newTyreLabel")
    public Integer newTyreLabel;
    @SerializedName("energyIndex")
    public String energyIndex;
    @SerializedName("wetgripIndex")
    public String wetgripIndex;
    @SerializedName("iceGrip")
    public Integer iceGrip;
    private static final long serialVersionUID = 8088319576395845310L;

}
