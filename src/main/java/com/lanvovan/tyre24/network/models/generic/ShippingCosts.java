package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * ShippingCosts
 */
@SuppressWarnings("unused")
public class ShippingCosts implements Serializable
{
    private static final long serialVersionUID = 6220554058997355486L;
    
    /**
     * One entry per delivery option; any option absent from the JSON stays null and must be
     * checked before use.
     */
    @JsonField("pickup")
    public ShippingCostsItem pickup;
    
    @JsonField("shipping_standard")
    public ShippingCostsItem shippingStandard;
    
    @JsonField("shipping_spedition")
    public ShippingCostsItem shippingSpedition;
    
    @JsonField("shipping_spedition_fast")
    public ShippingCostsItem shippingSpeditionFast;
    
    @JsonField("shipping_truck")
    public ShippingCostsItem shippingTruck;
    
    @JsonField("shipping_truck_fast")
    public ShippingCostsItem shippingTruckFast;
}
