package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Legal
 */
public class Legal implements Serializable
{
    private static final long serialVersionUID = 6719998626479409966L;
    
    /**
     * Both flags default to false when missing from the JSON.
     */
    @JsonField("privacyPolicy")
    public boolean privacyPolicy;
    
    @JsonField("termsOfService")
    public boolean termsOfService;
}
