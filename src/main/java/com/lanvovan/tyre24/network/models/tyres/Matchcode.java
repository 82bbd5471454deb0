package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * Pairs the matchcode form used for searching with the form shown to users.
 */
public class Matchcode implements Serializable {

    @b_2("matchcodeSearch")
    public String matchcodeSearch;
    @b_2("matchcodeDisplay")
    public String matchcodeDisplay;
    private static final long serialVersionUID = 6851310714646190349L;

}
