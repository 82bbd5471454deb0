package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResponse implements Serializable {

    /**
     * tyreListMaxResult is a separate count from this list's size.
     */
    @b_2("tyreList")
    public ArrayList<Tyre> tyreList;

    @b_2("tyreListMaxResult")
    public int tyreListMaxResult;

    @b_2("filterList")
    public ArrayList<Filter> filterList;

    private static final long serialVersionUID = -2862888414822322516L;

}
