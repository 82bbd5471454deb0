/*
 * Outer coupon-validation reply: a boxed Integer code, null if absent, and a data object whose own
 * data list holds the coupon records.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Validate Coupon Code RESPONSE
 */
@SuppressWarnings("unused")
public class ValidateCouponCodeResponse implements Serializable
{
    private static final long serialVersionUID = 8576703044993862817L;
    
    @SerializedName("code")
    public Integer code;
    
    @SerializedName("data")
    public ValidateCouponCodeResponseData data;
}
