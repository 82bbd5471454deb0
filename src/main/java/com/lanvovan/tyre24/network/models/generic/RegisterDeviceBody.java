/*
 * Request payload that Gson serializes to register a device: int deviceType and state codes plus
 * name, ip, unique number, imei and device strings.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Register Device Body
 */
@SuppressWarnings("unused")
public class RegisterDeviceBody implements Serializable
{
    private static final long serialVersionUID = -8299868298687432216L;
    
    /**
     * Sent as a JSON number; when never set, it goes out as 0, and so does state.
     */
    @SerializedName("deviceType")
    public int deviceType;
    
    @SerializedName("deviceName")
    public String deviceName;
    
    @SerializedName("ip")
    public String ip;
    
    @SerializedName("uniqueDeviceNumber")
    public String uniqueDeviceNumber;
    
    @SerializedName("imei")
    public String imei;
    
    @SerializedName("device")
    public String device;
    
    @SerializedName("state")
    public int state;
}
