package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Register Device Body
 */
@SuppressWarnings("unused")
public class RegisterDeviceBody implements Serializable
{
    private static final long serialVersionUID = -8299868298687432216L;
    
    /**
     * deviceType and state default to 0 when unset.
     */
    @JsonField("deviceType")
    public int deviceType;
    
    @JsonField("deviceName")
    public String deviceName;
    
    @JsonField("ip")
    public String ip;
    
    @JsonField("uniqueDeviceNumber")
    public String uniqueDeviceNumber;
    
    @JsonField("imei")
    public String imei;
    
    @JsonField("device")
    public String device;
    
    @JsonField("state")
    public int state;
}
