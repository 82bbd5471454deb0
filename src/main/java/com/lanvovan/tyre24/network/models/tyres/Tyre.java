package com.lanvovan.tyre24.network.models.tyres;

import com.lanvovan.tyre24.network.models.generic.Price;

import i6.b_2;

import java.io.Serializable;
import java.util.ArrayList;

public class Tyre implements Serializable {

    /**
     * Two ids are kept: a string idSolr and an int idT24.
     */
    @b_2("idSolr")
    public String idSolr;
    @b_2("idT24")
    public int idT24;
    @b_2("wholesalerArticleNo")
    public String wholesalerArticleNo;
    @b_2("type")
    public String type;
    /**
     * Flags such as this, isDemo, isDiscontinued and isDot come as ints, not booleans, so a
     * missing value reads as 0.
     */
    @b_2("is3PMSF")
    public int is3PMSF;
    @b_2("matchcode")
    public String matchcode;
    @b_2("description")
    public String description;
    @b_2("additionalDescription")
    public String additionalDescription;
    @b_2("isDemo")
    public int isDemo;
    @b_2("isDiscontinued")
    public int isDiscontinued;
    @b_2("imageURL")
    public String imageUrl;
    @b_2("size")
    public String size;
    @b_2("speedIndex")
    public String speedIndex;
    @b_2("idDataSource")
    public int idDataSource;
    @b_2("manufacturerName")
    public String manufacturerName;
    @b_2("quantity")
    public int quantity;
    @b_2("supportedCooperations")
    public String supportedCooperations;
    @b_2("tyreLabel")
    public TyreLabel tyreLabel;
    /**
     * The key "isPalletDelivery" maps to a field of another name; keep the key when renaming.
     */
    @b_2("isPalletDelivery")
    public boolean requirePalletDelivery;
    @b_2("profileName")
    public String profileName;
    @b_2("profileDescription")
    public String profileDescription;
    @b_2("manufacturerImage")
    public String manufacturerImage;
    @b_2("isDot")
    public int isDot;
    @b_2("ean")
    public String ean;
    @b_2("priceList")
    public ArrayList<Price> priceList;
    @b_2("expressData")
    public ExpressData expressData;
    @b_2("manufacturerDescription")
    public String manufacturerDescription;
    @b_2("manufacturerArticleNumber")
    public String manufacturerArticleNumber;
    @b_2("reviewShort")
    public Review reviewShort;
    /**
     * Starts as an empty list, so it is never null unless the response sends null; the other lists
     * can be null.
     */
    @b_2("reviewList")
    public ArrayList<Review> reviewList = new ArrayList<Review>();
    private static final long serialVersionUID = -7973612179534903623L;

}
