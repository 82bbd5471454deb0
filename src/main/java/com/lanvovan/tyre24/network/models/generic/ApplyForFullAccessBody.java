/*
 * Request payload carrying a unique device id and an application name; Gson writes each field
 * under its SerializedName key.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request Body
 */
public class ApplyForFullAccessBody implements Serializable
{
    private static final long serialVersionUID = -5279096176290325151L;
    @SerializedName("uniqueDeviceId")
    public String uniqueDeviceId;
    
    @SerializedName("applicationName")
    public String applicationName;
}
