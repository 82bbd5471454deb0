package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the estimated delivery date of an offer ("yyyy-MM-dd" from the server) for display,
 * e.g. "Wednesday 03.01.2024"; with shortForm only "03.01.".
 */
public final class Preconditions {

    public String formatDelivery(String date, boolean shortForm) {
        if (date == null) {
            return "";
        }
        try {
            // The server form is parsed with Locale.US so that it reads the same under every
            // device locale.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            // The output uses the device locale, so the day name appears in the user's language.
            return new SimpleDateFormat(shortForm ? "dd.MM." : "EEEE dd.MM.yyyy", Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            // A date in another form is shown as the server sent it.
            return date;
        }
    }
}
