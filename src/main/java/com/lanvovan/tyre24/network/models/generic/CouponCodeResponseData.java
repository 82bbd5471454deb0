/*
 * Gson model of one coupon record; every field, including the ids, the value and both dates, is
 * kept as a String, so callers must parse numbers and dates themselves.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Coupon Response Data
 */
@SuppressWarnings("unused")
public class CouponCodeResponseData implements Serializable
{
    private static final long serialVersionUID = 8776030544683992817L;
    
    @SerializedName("prefix")
    public String prefix;
    
    @SerializedName("id")
    public String id;
    
    @SerializedName("code")
    public String code;
    
    @SerializedName("currencyId")
    public String currencyId;
    
    /**
     * The value arrives as text; its currency is given separately by currencyId.
     */
    @SerializedName("value")
    public String value;
    
    @SerializedName("descMl")
    public String descMl;
    
    @SerializedName("nameMl")
    public String nameMl;
    
    /**
     * Dates are plain strings with no format enforced by this class, and a key absent from the
     * JSON leaves its field null.
     */
    @SerializedName("couponCreatedDate")
    public String couponCreatedDate;
    
    @SerializedName("couponUsedDate")
    public String couponUsedDate;
    
    @SerializedName("orderId")
    public String orderId;
    
    @SerializedName("customerId")
    public String customerId;
    
    @SerializedName("platformUsed")
    public String platformUsed;
    
    @SerializedName("countryIdUsed")
    public String countryIdUsed;
    
    @SerializedName("additionalProductTypeId")
    public String additionalProductTypeId;
}
