/*
 * Holds the views that the screen-size variants of the product overview layout share, plus the
 * offer and detail state they show. Each variant passes all of its views, or null for the ones it
 * lacks, to the single constructor, which stores them once. The root view and a count of two go to
 * the superclass. Afterwards the two values are handed over through setTyre and setSpec. Both are
 * abstract, so each variant decides what setting them does to its views.
 */
package app.databinding;

import ag.saitow.tyres.android.views.SquareImageView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.TyreDetailState;
import binding.BindingUtil;
import zensalor.TyreOffer;

/**
 * Base of the product overview bindings (one per screen size): the views the variants share, the
 * bound offer (tyre) and tyre details (spec). A variant whose layout lacks a view gets null for it.
 */
public abstract class BaseBinding2 extends BindingUtil {
    public final TextView anonymousLabel;
    public final Button actionButton;
    public final ImageView gripIcon;
    public final ImageView tyreIcon;
    public final ImageView flagIcon;
    public final ImageView premiumIcon;
    public final ImageView shippingIcon;
    public final ImageView winterIcon;
    public final SquareImageView tyreImage;
    public final ImageView typeIcon;
    public final TextView distributorLabel;
    public final TextView paymentLabel3;
    /**
     * The numbered shipping and payment labels are not declared in numeric order. Each is matched
     * to its constructor argument by position, not by the number in its name.
     */
    public final TextView shippingLabel6;
    public final TextView shippingLabel4;
    public final TextView shippingLabel5;
    public final TextView shippingLabel3;
    public final TextView shippingLabel7;
    public final TextView shippingLabel9;
    public final TextView shippingLabel8;
    public final TextView paymentLabel7;
    public final TextView liveLabel;
    public final TextView paymentLabel2;
    public final TextView professionalLabel;
    public final TextView extraLabel1;
    public final TextView extraLabel2;
    public final TextView extraLabel3;
    public final TextView checkedLabel;
    public final TextView recyclingLabel;
    public final TextView shippingLabel2;
    public final TextView paymentLabel1;
    /**
     * A view of the layout kept alongside the root handed to the superclass; the constructor takes
     * them as two separate arguments, so they need not be the same object.
     */
    public final View rootLayout;
    public final RelativeLayout displayNameContainer;
    public final RecyclerView itemsList;
    public final TextView displayNameLabel;
    public final TextView ekPriceLabel;
    public final TextView energyText;
    public final TextView deliveryLabel;
    public final TextView subtitleText;
    public final TextView detailsText;
    public final TextView stockLabel;
    public final TextView wetGripText;
    public final TextView noiseText;
    /**
     * Neither value is final or set by the constructor, so each stays null until something assigns
     * it.
     */
    public TyreOffer tyre;
    public TyreDetailState spec;

    /**
     * Variants pass these arguments by position. Many share the type TextView, so inserting,
     * removing or swapping a parameter still compiles but binds the wrong label to every later
     * field.
     */
    public BaseBinding2(View root,
            TextView anonymousLabel,
            Button actionButton,
            ImageView gripIcon,
            ImageView tyreIcon,
            ImageView flagIcon,
            ImageView premiumIcon,
            ImageView shippingIcon,
            ImageView winterIcon,
            SquareImageView tyreImage,
            ImageView typeIcon,
            TextView distributorLabel,
            TextView paymentLabel3,
            TextView shippingLabel6,
            TextView shippingLabel4,
            TextView shippingLabel5,
            TextView shippingLabel3,
            TextView shippingLabel7,
            TextView shippingLabel9,
            TextView shippingLabel8,
            TextView paymentLabel7,
            TextView liveLabel,
            TextView paymentLabel2,
            TextView professionalLabel,
            TextView extraLabel1,
            TextView extraLabel2,
            TextView extraLabel3,
            TextView checkedLabel,
            TextView recyclingLabel,
            TextView shippingLabel2,
            TextView paymentLabel1,
            View rootLayout,
            RelativeLayout displayNameContainer,
            RecyclerView itemsList,
            TextView displayNameLabel,
            TextView ekPriceLabel,
            TextView energyText,
            TextView deliveryLabel,
            TextView subtitleText,
            TextView detailsText,
            TextView stockLabel,
            TextView wetGripText,
            TextView noiseText) {
        // Two observed variables: the offer and the tyre details.
        super(null, root, 2);
        // Each assignment copies the reference as given, null included, so null checks belong
        // wherever a view is used.
        this.anonymousLabel = anonymousLabel;
        this.actionButton = actionButton;
        this.gripIcon = gripIcon;
        this.tyreIcon = tyreIcon;
        this.flagIcon = flagIcon;
        this.premiumIcon = premiumIcon;
        this.shippingIcon = shippingIcon;
        this.winterIcon = winterIcon;
        this.tyreImage = tyreImage;
        this.typeIcon = typeIcon;
        this.distributorLabel = distributorLabel;
        this.paymentLabel3 = paymentLabel3;
        this.shippingLabel6 = shippingLabel6;
        this.shippingLabel4 = shippingLabel4;
        this.shippingLabel5 = shippingLabel5;
        this.shippingLabel3 = shippingLabel3;
        this.shippingLabel7 = shippingLabel7;
        this.shippingLabel9 = shippingLabel9;
        this.shippingLabel8 = shippingLabel8;
        this.paymentLabel7 = paymentLabel7;
        this.liveLabel = liveLabel;
        this.paymentLabel2 = paymentLabel2;
        this.professionalLabel = professionalLabel;
        this.extraLabel1 = extraLabel1;
        this.extraLabel2 = extraLabel2;
        this.extraLabel3 = extraLabel3;
        this.checkedLabel = checkedLabel;
        this.recyclingLabel = recyclingLabel;
        this.shippingLabel2 = shippingLabel2;
        this.paymentLabel1 = paymentLabel1;
        this.rootLayout = rootLayout;
        this.displayNameContainer = displayNameContainer;
        this.itemsList = itemsList;
        this.displayNameLabel = displayNameLabel;
        this.ekPriceLabel = ekPriceLabel;
        this.energyText = energyText;
        this.deliveryLabel = deliveryLabel;
        this.subtitleText = subtitleText;
        this.detailsText = detailsText;
        this.stockLabel = stockLabel;
        this.wetGripText = wetGripText;
        this.noiseText = noiseText;
    }

    /**
     * The base gives no body, so whether the value is stored in the field above and which views
     * change is up to each variant.
     */
    public abstract void setTyre(TyreOffer tyre);

    public abstract void setSpec(TyreDetailState spec);
}
