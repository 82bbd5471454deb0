/*
 * Holds the views of a layout with a loading button, a plain button, an image and three text
 * views, plus one view-state slot. A concrete subclass passes in the already-found views. It must
 * implement setViewState to store a PremiumSavingsViewModel and apply it to these views.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import binding.BindingUtil;
import app.premium.PremiumSavingsViewModel;

public abstract class CheckoutBinding extends BindingUtil {
    /**
     * The constructor never sets this, so it stays null until setViewState runs.
     */
    public PremiumSavingsViewModel viewState;
    public final LoadingButton primaryButton;
    public final Button secondaryButton;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    public CheckoutBinding(View root
        , LoadingButton primaryButton
        , Button secondaryButton
        , ImageView image
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        ) {
        super(null, root, 1);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    /**
     * Implementations decide how the state reaches the button, image and text fields above.
     */
    public abstract void setViewState(PremiumSavingsViewModel viewState);

}
