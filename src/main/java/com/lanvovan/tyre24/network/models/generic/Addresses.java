package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Addresses
 */
public class Addresses implements Serializable
{
    /**
     * Either address may be null when the JSON omits it.
     */
    @JsonField("invoice")
    public Address invoice;
    
    @JsonField("delivery")
    public Address delivery;
}
