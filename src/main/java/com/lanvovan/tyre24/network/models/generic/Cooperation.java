/*
 * Gson model of a cooperation: an int id and a name, paired active and removable flags for a
 * distributor filter and a partner flag, and reference-number rules given as a required flag plus
 * a format string.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cooperation
 */
public class Cooperation implements Serializable
{
    private static final long serialVersionUID = -1963235051453661717L;
    
    @SerializedName("id")
    public int id;
    
    @SerializedName("name")
    public String name;
    
    @SerializedName("distributorFilterActive")
    public boolean distributorFilterActive;
    
    @SerializedName("distributorFilterRemovable")
    public boolean distributorFilterRemovable;
    
    @SerializedName("partnerFlagActive")
    public boolean partnerFlagActive;
    
    @SerializedName("partnerFlagRemovable")
    public boolean partnerFlagRemovable;
    
    @SerializedName("referenceNumberRequired")
    public boolean referenceNumberRequired;
    
    @SerializedName("referenceNumberFormat")
    public String referenceNumberFormat;
    
    /**
     * Boxed, unlike the other flags, so it is null when the key is absent, and unboxing it
     * directly would then throw NullPointerException.
     */
    @SerializedName("hideBranding")
    public Boolean hideBranding;
}
