package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * Wraps the single tyre returned by a details request.
 */
public class DetailsResponse implements Serializable
{

    @b_2("tyre")
    public Tyre tyre;
    private final static long serialVersionUID = -7755212333992918186L;

}
