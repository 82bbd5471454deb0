/*
 * Top-level reply that Gson fills from the loginInfo, addresses and legal keys; each nested object
 * is null when its key is missing.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the UserData as well as its address
 */
public class UserDataResponse implements Serializable
{
    private static final long serialVersionUID = 5821605323064227694L;
    
    @SerializedName("loginInfo")
    public UserData loginInfo;
    
    @SerializedName("addresses")
    public Addresses addresses;
    
    @SerializedName("legal")
    public Legal legal;
}
