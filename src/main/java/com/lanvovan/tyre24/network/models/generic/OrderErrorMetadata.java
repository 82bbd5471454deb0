package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

@SuppressWarnings("unused")
public class OrderErrorMetadata implements Serializable
{
    private static final long serialVersionUID = 8991700995078195901L;
    /**
     * itemId ties an error code to a single order item.
     */
    @JsonField("errorCode")
    public String errorCode;
    
    @JsonField("itemId")
    public String itemId;
}
