package formatting;

import config.AppConstants;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Amounts with their currency, written the way the app language writes them (de: "1.234,50 €").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(double amount, String currencyCode) {
        Locale locale = AppConstants.language != null ? new Locale(AppConstants.language) : Locale.getDefault();
        try {
            NumberFormat format = NumberFormat.getCurrencyInstance(locale);
            format.setCurrency(Currency.getInstance(currencyCode));
            return format.format(amount);
        } catch (IllegalArgumentException | NullPointerException e) {
            // Not an ISO currency code (a symbol, or none): the amount with the text as given.
            return String.format(locale, "%.2f %s", amount, currencyCode == null ? "" : currencyCode).trim();
        }
    }
}
