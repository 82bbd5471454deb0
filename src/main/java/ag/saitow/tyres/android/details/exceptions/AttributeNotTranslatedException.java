/*
 * Checked exception with an optional message; it adds no state of its own.
 */
package ag.saitow.tyres.android.details.exceptions;

public class AttributeNotTranslatedException extends Exception {

    public AttributeNotTranslatedException() {
    }

    public AttributeNotTranslatedException(String message) {
        super(message);
    }
}
