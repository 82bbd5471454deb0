/*
 * Mutable holder for account and cooperation settings. A null boxed field means the value is
 * unset, and SettingsUpdater leaves most null fields out when pushing the account to providers.
 */
package app.core;

import com.lanvovan.tyre24.network.models.generic.Addresses;

public final class AccountInfo {
    public Boolean premiumAccessOrdered;
    public String userId;
    public String companyLogoUrl;
    /**
     * This is a primitive, so it cannot be unset. It defaults to 0 and is always sent.
     */
    public int consultingModeNumber;
    public Integer status;
    public String userName1;
    public String userName2;
    public Integer cooperationId;
    public String cooperationName;
    public Boolean cooperationPartnerFlagRemovable;
    public Boolean cooperationPartnerFlagActive;
    public Boolean cooperationDistributorFilterRemovable;
    public Boolean cooperationDistributorFilterActive;
    public Boolean cooperationReferenceNumberRequired;
    public String cooperationReferenceNumberFormat;
    public String platform;
    public String language;
    public Addresses addresses;
}
