package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Validate Coupon Code RESPONSE
 */
@SuppressWarnings("unused")
public class ValidateCouponCodeResponse implements Serializable
{
    private static final long serialVersionUID = 8576703044993862817L;
    
    /**
     * Boxed Integer, so an absent code is null rather than 0.
     */
    @JsonField("code")
    public Integer code;
    
    @JsonField("data")
    public ValidateCouponCodeResponseData data;
}
