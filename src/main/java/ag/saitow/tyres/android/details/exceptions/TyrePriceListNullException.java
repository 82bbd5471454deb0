/*
 * Checked exception that can only be built with a message.
 */
package ag.saitow.tyres.android.details.exceptions;

public class TyrePriceListNullException extends Exception {

    public TyrePriceListNullException(String message) {
        super(message);
    }
}
