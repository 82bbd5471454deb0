package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * Holds a matchcode and its readable size.
 */
public class TopTyre implements Serializable {

    @b_2("matchcode")
    public String matchcode;

    @b_2("readableSize")
    public String readableSize;
    private static final long serialVersionUID = -4826364732229440799L;

}
