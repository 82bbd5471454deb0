/*
 * Gson model of a reply with a boolean status and a message; status defaults to false when its key
 * is absent.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Legal Acceptance
 */
public class LegalAcceptance implements Serializable
{
    private static final long serialVersionUID = 6719998626555509966L;

    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;
}
