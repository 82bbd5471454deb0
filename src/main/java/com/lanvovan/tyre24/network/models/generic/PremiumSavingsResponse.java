/*
 * Single-field reply holding the premium savings as a double, which stays 0.0 when the key is
 * missing.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response Body
 */
public class PremiumSavingsResponse implements Serializable
{
    private static final long serialVersionUID = 6719998626479403799L;
    
    @SerializedName("premiumSavings")
    public double premiumSavings;
}
