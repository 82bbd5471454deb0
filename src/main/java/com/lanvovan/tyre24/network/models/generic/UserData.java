/*
 * Login details for a user: an int status, a timestamp string, two name lines, a logo reference,
 * and the cooperation settings nested as a Cooperation object.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User Data
 */
@SuppressWarnings("unused")
public class UserData implements Serializable
{
    private static final long serialVersionUID = -130645824136336137L;
    
    @SerializedName("status")
    public int status;
    
    @SerializedName("userTimestamp")
    public String userTimestamp;
    
    @SerializedName("user_name1")
    public String userName1;
    
    @SerializedName("user_name2")
    public String userName2;
    
    @SerializedName("user_logo")
    public String userLogo;
    
    @SerializedName("cooperation")
    public Cooperation cooperation;
}
