/*
 * Checked exception, built with or without a message, adding no fields.
 */
package ag.saitow.tyres.android.details.exceptions;

public class NoAttributeImageException extends Exception {

    public NoAttributeImageException() {}

    public NoAttributeImageException(String message) {
        super(message);
    }
}
