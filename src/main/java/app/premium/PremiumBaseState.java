/*
 * Carries one public, mutable message string on a bindable state object.
 */
package app.premium;

public final class PremiumBaseState extends binding.Bindable
{
    public String message;
}
