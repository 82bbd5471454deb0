/*
 * Article data of one wholesaler offer: ids, manufacturer details, descriptions, and price,
 * deposit and quantity as text. It also holds lists of thumbnails, documents and images and a map
 * of evk prices.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tyre24Data implements Serializable {

    private static final long serialVersionUID = -3421494318801845157L;

    public String articleId;
    public String articleLinkId;
    public int brandId;
    public boolean cooperation;
    public String countWholesalers;
    public String depositPrice;
    public String description1;
    /**
     * Named descriptions keyed by string, each a Description2 carrying a list of values.
     */
    public Map<String, Description2> description2;
    public int express;
    public String manufacturerDescription;
    public String manufacturer_image;
    public String manufacturer_name;
    public String manufacturer_name_abbreviation;
    public String manufacturer_number;
    public String price;
    public String quantity;
    public String wholesaler_id;
    public String wholesaler_item_number;
    /**
     * The three lists and evkPrices start empty rather than null.
     */
    public List<String> thumbnails = new ArrayList<>();
    public List<Document> documents = new ArrayList<>();
    public List<String> images = new ArrayList<>();
    public Map<String, String> evkPrices = new HashMap<>();

}
