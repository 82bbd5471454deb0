/*
 * Holds shipping prices for each country and shop mode, and looks up the entry that matches all
 * four keys. Each entry pairs a country code with premium, free-shop and pallet flags, and carries
 * a price, an optional surcharge and a limit. In the "pl" and "de" rows, every premium entry has
 * price 0.0 and limit 0 and puts its amount in surcharge. Every non-premium entry has a null
 * surcharge. The find method scans the entries in declaration order and falls back to the German
 * basic non-pallet entry whenever nothing matches.
 */
package app.checkout2

/**
 * Within each country, every mix of premium, freeShop and pallet appears at most once, so find can
 * match no more than one entry. No entry has premium and freeShop both true.
 */
enum class CountryShippingRule(
    val countryCode: String,
    val premium: Boolean,
    val freeShop: Boolean,
    val pallet: Boolean,
    val price: Double,
    val surcharge: Double?,
    val limit: Int,
) {
    PlBasicNonPalletValues(
        countryCode = "pl",
        premium = false,
        freeShop = false,
        pallet = false,
        price = 15.6,
        surcharge = null,
        limit = 236,
    ),
    PlBasicPalletValues(
        countryCode = "pl",
        premium = false,
        freeShop = false,
        pallet = true,
        price = 80.0,
        surcharge = null,
        limit = 236,
    ),
    PlPremiumNonPalletValues(
        countryCode = "pl",
        premium = true,
        freeShop = false,
        pallet = false,
        price = 0.0,
        surcharge = 23.6,
        limit = 0,
    ),
    PlPremiumPalletValues(
        countryCode = "pl",
        premium = true,
        freeShop = false,
        pallet = true,
        price = 0.0,
        surcharge = 80.0,
        limit = 0,
    ),
    PlFreeShopNonPalletValues(
        countryCode = "pl",
        premium = false,
        freeShop = true,
        pallet = false,
        price = 23.6,
        surcharge = null,
        limit = 396,
    ),
    PlFreeShopPalletValues(
        countryCode = "pl",
        premium = false,
        freeShop = true,
        pallet = true,
        price = 80.0,
        surcharge = null,
        limit = 396,
    ),
    DeBasicNonPalletValues(
        countryCode = "de",
        premium = false,
        freeShop = false,
        pallet = false,
        price = 3.9,
        surcharge = null,
        limit = 59,
    ),
    DeBasicPalletValues(
        countryCode = "de",
        premium = false,
        freeShop = false,
        pallet = true,
        price = 20.0,
        surcharge = null,
        limit = 59,
    ),
    DePremiumNonPalletValues(
        countryCode = "de",
        premium = true,
        freeShop = false,
        pallet = false,
        price = 0.0,
        surcharge = 5.9,
        limit = 0,
    ),
    DePremiumPalletValues(
        countryCode = "de",
        premium = true,
        freeShop = false,
        pallet = true,
        price = 0.0,
        surcharge = 20.0,
        limit = 0,
    ),
    DeFreeShopNonPalletValues(
        countryCode = "de",
        premium = false,
        freeShop = true,
        pallet = false,
        price = 5.9,
        surcharge = null,
        limit = 99,
    ),
    DeFreeShopPalletValues(
        countryCode = "de",
        premium = false,
        freeShop = true,
        pallet = true,
        price = 20.0,
        surcharge = null,
        limit = 99,
    ),
    ;

    companion object {
        /**
         * For example, find("pl", false, true, true) returns PlFreeShopPalletValues. A null or
         * unlisted code such as "fr" matches nothing and yields DeBasicNonPalletValues. So does
         * premium = true with freeShop = true, even for "pl".
         */
        fun find(
            countryCode: String?,
            premium: Boolean,
            freeShop: Boolean,
            pallet: Boolean,
        ): CountryShippingRule {
            // The country code is compared with ==, so the match is case-sensitive: "PL" does not
            // match "pl" and falls through to the default.
            val rule = values().find {
                it.countryCode == countryCode &&
                        it.premium == premium &&
                        it.freeShop == freeShop &&
                        it.pallet == pallet
            }
            return rule ?: DeBasicNonPalletValues
        }
    }
}
