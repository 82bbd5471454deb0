/*
 * Response that Gson maps into a boolean status, a message text and an error code; a missing
 * status key leaves the primitive at false.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response Body
 */
public class ApplyForFullAccessResponse implements Serializable
{
    private static final long serialVersionUID = 6714375626479403787L;
    
    @SerializedName("status")
    public boolean status;
    
    @SerializedName("message")
    public String message;
    
    @SerializedName("errorCode")
    public String errorCode;
}
