/*
 * Holds one prototype string, and Vehicle groups arrays of these under string keys.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class Prototypes implements Serializable{

    private static final long serialVersionUID = -3193775093384006004L;

    public String prototype;
}
