package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * One review's text, source and date, with the date kept as a string.
 */
public class Review implements Serializable {

    @b_2("text")
    public String text;
    @b_2("sourceName")
    public String sourceName;
    @b_2("date")
    public String date;
    private static final long serialVersionUID = -7195558590286780367L;

}
