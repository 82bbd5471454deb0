package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;

/**
 * User Data
 */
@SuppressWarnings("unused")
public class UserData implements Serializable
{
    private static final long serialVersionUID = -130645824136336137L;
    
    /**
     * status is a primitive int, so a missing key reads as 0.
     */
    @JsonField("status")
    public int status;
    
    @JsonField("userTimestamp")
    public String userTimestamp;
    
    @JsonField("user_name1")
    public String userName1;
    
    @JsonField("user_name2")
    public String userName2;
    
    @JsonField("user_logo")
    public String userLogo;
    
    /**
     * Null when no cooperation is attached to the user.
     */
    @JsonField("cooperation")
    public Cooperation cooperation;
}
