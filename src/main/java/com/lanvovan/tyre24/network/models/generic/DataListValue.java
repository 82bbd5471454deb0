/*
 * Gson model of a named entry with two booleans, supported and matching; both default to false
 * when their keys are missing from the JSON.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * DataListValue
 */
public class DataListValue implements Serializable
{
    private static final long serialVersionUID = -7968250494795268641L;
    
    @SerializedName("name")
    public String name;
    
    @SerializedName("supported")
    public boolean supported;
    
    @SerializedName("matching")
    public boolean matching;
}
