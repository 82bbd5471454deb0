/*
 * Coupon outcome carried inside Order: a success flag plus a list of error message strings, which
 * is null if the key is absent.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponMeta implements Serializable
{
    private static final long serialVersionUID = 8776030544683971829L;
    
    @SerializedName("success")
    public boolean success;
    
    @SerializedName("errorMessages")
    public ArrayList<String> errorMessages;
}
