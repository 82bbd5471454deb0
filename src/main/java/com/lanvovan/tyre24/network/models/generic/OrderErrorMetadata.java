/*
 * Links an error code string to the item id it concerns; its instances are the elements of
 * Order.meta.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class OrderErrorMetadata implements Serializable
{
    private static final long serialVersionUID = 8991700995078195901L;
    @SerializedName("errorCode")
    public String errorCode;
    
    @SerializedName("itemId")
    public String itemId;
}
