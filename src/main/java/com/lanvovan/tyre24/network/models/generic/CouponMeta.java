package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponMeta implements Serializable
{
    private static final long serialVersionUID = 8776030544683971829L;
    
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @JsonField("success")
    public boolean success;
    
    @JsonField("errorMessages")
    public ArrayList<String> errorMessages;
}
