/*
 * Reply with a status, a message and an errorCode, the same three-field shape as the access
 * responses; status is false when its key is absent.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response Body
 */
@SuppressWarnings("unused")
public class RegisterDeviceResponse implements Serializable {
    private static final long serialVersionUID = -1975735600982641357L;

    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("errorCode")
    public String errorCode;
}
