/*
 * Gson model of an order reply: an order id, two separate booleans orderStatus and status, a
 * message and an error code, the coupon outcome, and per-item error metadata.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Order
 */
@SuppressWarnings("unused")
public class Order implements Serializable
{
    private static final long serialVersionUID = -6050149640970812985L;
    
    @SerializedName("orderId")
    public String orderId;
    
    @SerializedName("orderStatus")
    public boolean orderStatus;
    
    @SerializedName("status")
    public boolean status;
    
    @SerializedName("message")
    public String message;
    
    @SerializedName("errorCode")
    public String errorCode;
    
    @SerializedName("coupon")
    public CouponMeta coupon;
    
    /**
     * One OrderErrorMetadata per item; the list is null if the key is absent.
     */
    @SerializedName("meta")
    public List<OrderErrorMetadata> meta;
}
