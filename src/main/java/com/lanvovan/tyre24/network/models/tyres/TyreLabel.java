package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * Label data held mostly as strings, so values are not parsed here.
 */
public class TyreLabel implements Serializable {

    @b_2("euDirectiveNumber")
    public String euDirectiveNumber;
    @b_2("vehicleClass")
    public String vehicleClass;
    @b_2("rollingNoiseLevel")
    public String rollingNoiseLevel;
    /**
     * Noise level and noise value are separate string fields.
     */
    @b_2("rollingNoiseValue")
    public String rollingNoiseValue;
    @b_2("eprelUrl")
    public String eprelUrl;
    @b_2("pricatUrl")
    public String pricatUrl;
    @b_2("imageURL")
    public String imageUrl;
    /**
     * These boxed Integers stay null when the key is missing, unlike an int field.
     */
    @b_2("newTyreLabel")
    public Integer newTyreLabel;
    @b_2("energyIndex")
    public String energyIndex;
    @b_2("wetgripIndex")
    public String wetgripIndex;
    @b_2("iceGrip")
    public Integer iceGrip;
    private static final long serialVersionUID = 8088319576395845310L;

}
