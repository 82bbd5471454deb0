package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Response Body
 */
@SuppressWarnings("unused")
public class RegisterDeviceResponse implements Serializable {
    private static final long serialVersionUID = -1975735600982641357L;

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
