/*
 * Inner coupon-validation payload: a list of CouponCodeResponseData records, a boxed success flag
 * that can be null, a message and a list of error strings.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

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
     * Read from a key named data inside the outer reply's data object, so the records sit two
     * levels deep.
     */
    @SerializedName("data")
    public ArrayList<CouponCodeResponseData> data;
    
    @SerializedName("success")
    public Boolean success;
    
    @SerializedName("message")
    public String message;
    
    @SerializedName("errors")
    public ArrayList<String> errors;
    
}
