package com.lanvovan.tyre24.network.models.generic;

import json.JsonField;

import java.io.Serializable;
import java.util.List;

/**
 * Order
 */
@SuppressWarnings("unused")
public class Order implements Serializable
{
    private static final long serialVersionUID = -6050149640970812985L;
    
    @JsonField("orderId")
    public String orderId;
    
    /**
     * orderStatus and status are separate keys and may disagree.
     */
    @JsonField("orderStatus")
    public boolean orderStatus;
    
    @JsonField("status")
    public boolean status;
    
    @JsonField("message")
    public String message;
    
    @JsonField("errorCode")
    public String errorCode;
    
    /**
     * Coupon result and per-item error metadata; each is null when the JSON omits it.
     */
    @JsonField("coupon")
    public CouponMeta coupon;
    
    @JsonField("meta")
    public List<OrderErrorMetadata> meta;
}
