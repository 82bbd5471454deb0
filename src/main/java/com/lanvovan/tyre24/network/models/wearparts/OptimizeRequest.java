/*
 * Cart sent for optimising, given as lists of OptimizedArticle grouped under string keys.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class OptimizeRequest implements Serializable {

    private static final long serialVersionUID = -2316200930356996387L;

    public HashMap<String, ArrayList<OptimizedArticle>> cart;

}
