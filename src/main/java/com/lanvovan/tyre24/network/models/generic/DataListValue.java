package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * DataListValue
 */
public class DataListValue implements Serializable
{
    /**
     * Both flags default to false when their keys are absent.
     */
    private static final long serialVersionUID = -7968250494795268641L;
    
    @JsonField("name")
    public String name;
    
    @JsonField("supported")
    public boolean supported;
    
    @JsonField("matching")
    public boolean matching;
}
