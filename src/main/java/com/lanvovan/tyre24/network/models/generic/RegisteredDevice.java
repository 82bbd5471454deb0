package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * RegisteredDevice
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RegisteredDevice implements Serializable
{
    private static final long serialVersionUID = 4771453628282655071L;
    
    // Keys here use snake_case, unlike the camelCase device request body.
    @JsonField("device_id")
    public String deviceId;
    
    @JsonField("device_name")
    public String deviceName;
    
    @JsonField("device_imei")
    public String deviceImei;
    
    @JsonField("retailer_id")
    public int retailerId;
    
    // Flags default to false when their keys are absent.
    @JsonField("is_tab1")
    public boolean isTab1;
    
    @JsonField("event")
    public String event;
    
    @JsonField("last_usage")
    public String lastUsage;
    
    @JsonField("is_active")
    public boolean isActive;
    
    // retailer_id is an int; the other identifiers are strings.
    @JsonField("ip_address")
    public String ipAddress;
    
    @JsonField("device_model")
    public String deviceModel;
}
