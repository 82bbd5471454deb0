/*
 * One shipping option's cost as a boxed Double, which is null when absent, plus an estimated
 * delivery kept as free text.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ShippingCostsItem
 */
@SuppressWarnings("unused")
public class ShippingCostsItem implements Serializable
{
    private static final long serialVersionUID = 6220554998057355486L;
    
    @SerializedName("price")
    public Double price;
    
    @SerializedName("estimatedDelivery")
    public String estimatedDelivery;
}
