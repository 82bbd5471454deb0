package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * Request Body
 */
public class ApplyForFullAccessBody implements Serializable
{
    /**
     * Keep fixed so serialized request bodies stay readable.
     */
    private static final long serialVersionUID = -5279096176290325151L;
    @JsonField("uniqueDeviceId")
    public String uniqueDeviceId;
    
    @JsonField("applicationName")
    public String applicationName;
}
