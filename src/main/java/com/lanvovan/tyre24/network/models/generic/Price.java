package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Price
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Price implements Serializable
{
    private static final long serialVersionUID = -6191029005868226403L;
    
    @JsonField("id")
    public String id;
    
    @JsonField("country_code")
    public String countryCode;
    
    @JsonField("currency")
    public String currency;
    
    @JsonField("type")
    public String type;
    
    // Boxed Double, so null means no value, distinct from 0.
    @JsonField("value")
    public Double value;
    
    // Primitive int, so a missing min_order reads as 0.
    @JsonField("min_order")
    public int minOrder;
}
