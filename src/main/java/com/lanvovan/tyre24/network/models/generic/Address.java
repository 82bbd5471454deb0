package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Address
 */
public class Address implements Serializable
{
    /**
     * Changing this id breaks reading previously serialized Address objects.
     */
    private static final long serialVersionUID = 1065351570455186834L;
    
    /**
     * Each field maps to the JSON key named in its annotation, not its Java name.
     */
    @JsonField("name1")
    public String name1;
    
    @JsonField("name2")
    public String name2;
    
    @JsonField("street")
    public String street;
    
    @JsonField("postCode")
    public String postCode;
    
    @JsonField("city")
    public String city;
    
    @JsonField("country")
    public String country;
    
    @JsonField("countryCode")
    public String countryCode;
}
