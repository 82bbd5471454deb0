package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Response Body
 */
public class ApplyForFullAccessResponse implements Serializable
{
    private static final long serialVersionUID = 6714375626479403787L;
    
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @JsonField("status")
    public boolean status;
    
    @JsonField("message")
    public String message;
    
    @JsonField("errorCode")
    public String errorCode;
}
