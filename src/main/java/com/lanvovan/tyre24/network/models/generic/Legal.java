/*
 * Two boolean flags for the privacy policy and the terms of service, returned inside
 * UserDataResponse; missing keys read as false.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Legal
 */
public class Legal implements Serializable
{
    private static final long serialVersionUID = 6719998626479409966L;
    
    @SerializedName("privacyPolicy")
    public boolean privacyPolicy;
    
    @SerializedName("termsOfService")
    public boolean termsOfService;
}
