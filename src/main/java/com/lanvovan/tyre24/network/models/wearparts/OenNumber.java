/*
 * One OE number of an article with its brand name, block number and sort number, all kept as
 * strings.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class OenNumber implements Serializable {

    private static final long serialVersionUID = 4703500065530308799L;

    public String blockNumber;
    public String brandName;
    public String oeNumber;
    public String sortNumber;

}
