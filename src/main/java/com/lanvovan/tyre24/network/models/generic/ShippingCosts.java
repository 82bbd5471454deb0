/*
 * Groups one ShippingCostsItem per delivery option: pickup, standard, spedition and truck
 * shipping, plus fast variants of the last two; each option is null when its key is absent.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ShippingCosts
 */
@SuppressWarnings("unused")
public class ShippingCosts implements Serializable
{
    private static final long serialVersionUID = 6220554058997355486L;
    
    @SerializedName("pickup")
    public ShippingCostsItem pickup;
    
    @SerializedName("shipping_standard")
    public ShippingCostsItem shippingStandard;
    
    @SerializedName("shipping_spedition")
    public ShippingCostsItem shippingSpedition;
    
    @SerializedName("shipping_spedition_fast")
    public ShippingCostsItem shippingSpeditionFast;
    
    @SerializedName("shipping_truck")
    public ShippingCostsItem shippingTruck;
    
    @SerializedName("shipping_truck_fast")
    public ShippingCostsItem shippingTruckFast;
}
