/*
 * Serializable record of one article price, holding the amount, currency, price type and unit ids
 * with their names, the quantity unit and a validity start kept as text.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class ArticlePrice implements Serializable {

    private static final long serialVersionUID = -8300337242420936860L;

    public String currency;
    public boolean hasLessDiscount;
    /**
     * Boxed Double, so a missing amount can stay null.
     */
    public Double price;
    public int priceTypeId;
    public String priceTypeName;
    public int priceUnitId;
    public String priceUnitName;
    public String quantityUnitId;
    public String quantityUnitName;
    public String validDateFrom;

}
