/*
 * One cart line in an optimise request or response, with manufacturer name and number, quantity
 * and its maximum, price and shipping method, all kept as strings.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class OptimizedArticle implements Serializable {

    private static final long serialVersionUID = 3572883209874162266L;

    public String manufacturerName;
    public String manufacturerNumber;
    public String maxQuantity;
    public String price;
    public String quantity;
    public String shippingMethodId;
    public String shippingMode;

}
