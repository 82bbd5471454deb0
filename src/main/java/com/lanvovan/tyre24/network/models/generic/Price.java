/*
 * Gson model of a price with a string id, country code, currency and type, a boxed value and an
 * int minimum order.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Price
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Price implements Serializable
{
    private static final long serialVersionUID = -6191029005868226403L;
    
    @SerializedName("id")
    public String id;
    
    @SerializedName("country_code")
    public String countryCode;
    
    @SerializedName("currency")
    public String currency;
    
    @SerializedName("type")
    public String type;
    
    // Boxed Double, so a missing value is null rather than 0.0, unlike minOrder, which defaults to
    // 0.
    @SerializedName("value")
    public Double value;
    
    @SerializedName("min_order")
    public int minOrder;
}
