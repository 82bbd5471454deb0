package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Cooperation
 */
public class Cooperation implements Serializable
{
    private static final long serialVersionUID = -1963235051453661717L;
    
    /**
     * Primitive fields default to 0 or false when the JSON key is absent.
     */
    @JsonField("id")
    public int id;
    
    @JsonField("name")
    public String name;
    
    @JsonField("distributorFilterActive")
    public boolean distributorFilterActive;
    
    @JsonField("distributorFilterRemovable")
    public boolean distributorFilterRemovable;
    
    @JsonField("partnerFlagActive")
    public boolean partnerFlagActive;
    
    @JsonField("partnerFlagRemovable")
    public boolean partnerFlagRemovable;
    
    @JsonField("referenceNumberRequired")
    public boolean referenceNumberRequired;
    
    @JsonField("referenceNumberFormat")
    public String referenceNumberFormat;
    
    /**
     * Boxed Boolean, unlike the other flags, so an absent key stays null and must be checked
     * before unboxing.
     */
    @JsonField("hideBranding")
    public Boolean hideBranding;
}
