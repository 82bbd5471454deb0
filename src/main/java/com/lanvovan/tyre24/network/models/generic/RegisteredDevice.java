/*
 * Gson model of a device as the server lists it, mapping snake_case keys such as device_id and
 * is_active onto camelCase fields; ids and the last-usage time are strings, while retailerId is an
 * int.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * RegisteredDevice
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RegisteredDevice implements Serializable
{
    private static final long serialVersionUID = 4771453628282655071L;
    
    @SerializedName("device_id")
    public String deviceId;
    
    @SerializedName("device_name")
    public String deviceName;
    
    @SerializedName("device_imei")
    public String deviceImei;
    
    @SerializedName("retailer_id")
    public int retailerId;
    
    // Gson binds this field through its SerializedName, so renaming the Java field does not change
    // the JSON key is_tab1.
    @SerializedName("is_tab1")
    public boolean isTab1;
    
    @SerializedName("event")
    public String event;
    
    @SerializedName("last_usage")
    public String lastUsage;
    
    @SerializedName("is_active")
    public boolean isActive;
    
    @SerializedName("ip_address")
    public String ipAddress;
    
    @SerializedName("device_model")
    public String deviceModel;
}
