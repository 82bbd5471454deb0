package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Holds the UserData as well as its address
 */
public class UserDataResponse implements Serializable
{
    private static final long serialVersionUID = 5821605323064227694L;
    
    /**
     * Any of the three parts may be null if the JSON omits it.
     */
    @JsonField("loginInfo")
    public UserData loginInfo;
    
    @JsonField("addresses")
    public Addresses addresses;
    
    @JsonField("legal")
    public Legal legal;
}
