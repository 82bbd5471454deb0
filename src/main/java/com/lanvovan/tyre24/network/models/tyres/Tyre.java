/*
 * Gson model of one tyre article: identifiers, descriptive text, size and speed index,
 * manufacturer data, an EU label, typed prices, express delivery data and reviews. SearchResponse
 * carries a list of these and DetailsResponse a single one.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.lanvovan.tyre24.network.models.generic.Price;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Tyre implements Serializable {

    @SerializedName("idSolr")
    public String idSolr;
    @SerializedName("idT24")
    public int idT24;
    @SerializedName("wholesalerArticleNo")
    public String wholesalerArticleNo;
    @SerializedName("type")
    public String type;
    /**
     * This flag, along with isDemo, isDiscontinued and isDot, is read as an int, not a boolean.
     * Callers must compare the number instead of testing true or false.
     */
    @SerializedName("is3PMSF")
    public int is3PMSF;
    @SerializedName("matchcode")
    public String matchcode;
    @SerializedName("description")
    public String description;
    @SerializedName("additionalDescription")
    public String additionalDescription;
    @SerializedName("isDemo")
    public int isDemo;
    @SerializedName("isDiscontinued")
    public int isDiscontinued;
    @SerializedName("imageURL")
    public String imageUrl;
    @SerializedName("size")
    public String size;
    @SerializedName("speedIndex")
    public String speedIndex;
    @SerializedName("idDataSource")
    public int idDataSource;
    @SerializedName("manufacturerName")
    public String manufacturerName;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("supportedCooperations")
    public String supportedCooperations;
    @SerializedName("tyreLabel")
    public TyreLabel tyreLabel;
    /**
     * The JSON key isPalletDelivery fills a field with a different Java name; the key, not the
     * field name, must match the server.
     */
    @SerializedName("isPalletDelivery")
    public boolean requirePalletDelivery;
    @SerializedName("profileName")
    public String profileName;
    @SerializedName("profileDescription")
    public String profileDescription;
    @SerializedName("manufacturerImage")
    public String manufacturerImage;
    @SerializedName("isDot")
    public int isDot;
    @SerializedName("ean")
    public String ean;
    @SerializedName("priceList")
    public ArrayList<Price> priceList;
    @SerializedName("expressData")
    public ExpressData expressData;
    @SerializedName("manufacturerDescription")
    public String manufacturerDescription;
    @SerializedName("manufacturerArticleNumber")
    public String manufacturerArticleNumber;
    @SerializedName("reviewShort")
    public Review reviewShort;
    /**
     * Gson builds Tyre through its no-argument constructor, so when the key is absent the list
     * stays empty rather than null.
     */
    @SerializedName("reviewList")
    public ArrayList<Review> reviewList = new ArrayList<Review>();
    private static final long serialVersionUID = -7973612179534903623L;

}
