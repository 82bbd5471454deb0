package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Validate Coupon Code RESPONSE DATA
 */
@SuppressWarnings("unused")
public class ValidateCouponCodeResponseData implements Serializable
{
    private static final long serialVersionUID = 8776030944593862817L;
    
    /**
     * A nested data list inside the outer data object.
     */
    @JsonField("data")
    public ArrayList<CouponCodeResponseData> data;
    
    /**
     * Boxed Boolean; unbox only after a null check.
     */
    @JsonField("success")
    public Boolean success;
    
    @JsonField("message")
    public String message;
    
    @JsonField("errors")
    public ArrayList<String> errors;
    
}
