/*
 * Core data of one article: its identity, number and names, its state as a code and a name, and a
 * set of boolean flags. It sits in Result.assignedArticle beside the article's lists.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class AssignedArticle implements Serializable {

    private static final long serialVersionUID = 401568834550743582L;

    public String articleAddName;
    public String articleId;
    /**
     * Held as a long, while articleId is a string.
     */
    public long articleLinkId;
    public String articleName;
    public String articleNo;
    public int articleState;
    public String articleStateName;
    public boolean flagAccessories;
    public boolean flagCertificationCompulsory;
    public boolean flagRemanufacturedPart;
    public boolean flagSuitedforSelfService;
    /**
     * The has* flags are primitive booleans, so a flag missing from the input reads as false.
     */
    public boolean hasAppendage;
    public boolean hasAxleLink;
    public boolean hasCsGraphics;
    public boolean hasDocuments;
    public boolean hasLessDiscount;
    public boolean hasMarkLink;
    public boolean hasMotorLink;
    public boolean hasOEN;
    public boolean hasPartList;
    public boolean hasPrices;
    public boolean hasSecurityInfo;
    public boolean hasUsage;
    public boolean hasVehicleLink;

}
