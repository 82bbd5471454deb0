package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Legal Acceptance
 */
public class LegalAcceptance implements Serializable
{
    private static final long serialVersionUID = 6719998626555509966L;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @JsonField("status")
    public boolean status;

    @JsonField("message")
    public String message;
}
