/*
 * Cart as returned after optimising, with the same keyed article lists and a flag saying whether
 * it was optimised.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class OptimizeResponse implements Serializable {

    private static final long serialVersionUID = 8166731258662116611L;

    public Map<String, ArrayList<OptimizedArticle>> cart;
    public boolean optimized;

}
