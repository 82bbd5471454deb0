package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Coupon Response Data
 */
@SuppressWarnings("unused")
public class CouponCodeResponseData implements Serializable
{
    private static final long serialVersionUID = 8776030544683992817L;
    
    /**
     * All fields, amounts and dates included, are kept as raw strings; callers must parse them.
     */
    @JsonField("prefix")
    public String prefix;
    
    @JsonField("id")
    public String id;
    
    @JsonField("code")
    public String code;
    
    @JsonField("currencyId")
    public String currencyId;
    
    /**
     * String amount; pair it with currencyId when converting.
     */
    @JsonField("value")
    public String value;
    
    @JsonField("descMl")
    public String descMl;
    
    @JsonField("nameMl")
    public String nameMl;
    
    @JsonField("couponCreatedDate")
    public String couponCreatedDate;
    
    @JsonField("couponUsedDate")
    public String couponUsedDate;
    
    @JsonField("orderId")
    public String orderId;
    
    @JsonField("customerId")
    public String customerId;
    
    @JsonField("platformUsed")
    public String platformUsed;
    
    @JsonField("countryIdUsed")
    public String countryIdUsed;
    
    @JsonField("additionalProductTypeId")
    public String additionalProductTypeId;
}
