/*
 * Abstract view holder for an amount selector layout. A subclass constructor passes in the root
 * view and every child view, and each is kept in a final public field so callers reach it without
 * a lookup. Besides the views it carries one mutable TyreOffer field, and subclasses supply
 * setSelection to bind an offer to those views.
 */
package app.databinding;

import ag.saitow.tyres.android.views.AmountSelector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.apmem.tools.layouts.FlowLayout;

import binding.BindingUtil;
import zensalor.TyreOffer;

public abstract class AmountSelectorBinding extends BindingUtil {
    public final AmountSelector amountSelector;
    public final ConstraintLayout priceLayout;
    public final ConstraintLayout detailLayout;
    public final ImageView iconView;
    public final FlowLayout tagLayout;
    public final ImageView closeButton;
    public final ImageView plusButton;
    public final ImageView minusButton;
    public final ImageView checkIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView quantityText;
    public final TextView unitText;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView taxText;
    public final TextView deliveryText;
    public final TextView stockText;
    public final TextView codeText;
    public final TextView noteText;
    /**
     * The constructor does not assign this field, so it stays null until a caller sets it, and
     * unlike the view fields it can be replaced at any time.
     */
    public TyreOffer filterHandler;

    /**
     * Only stores the given references in order, with no null checks, so a null view reaches
     * callers as a null field.
     */
    public AmountSelectorBinding(View root, AmountSelector amountSelector, ConstraintLayout priceLayout,
                                    ConstraintLayout detailLayout, ImageView iconView, FlowLayout tagLayout, ImageView closeButton,
                                    ImageView plusButton, ImageView minusButton, ImageView checkIcon, TextView titleText,
                                    TextView subtitleText, TextView quantityText, TextView unitText, TextView priceText,
                                    TextView discountText, TextView taxText, TextView deliveryText, TextView stockText,
                                    TextView codeText, TextView noteText){
        super(null, root, 1);
        this.amountSelector = amountSelector;
        this.priceLayout = priceLayout;
        this.detailLayout = detailLayout;
        this.iconView = iconView;
        this.tagLayout = tagLayout;
        this.closeButton = closeButton;
        this.plusButton = plusButton;
        this.minusButton = minusButton;
        this.checkIcon = checkIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.quantityText = quantityText;
        this.unitText = unitText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.deliveryText = deliveryText;
        this.stockText = stockText;
        this.codeText = codeText;
        this.noteText = noteText;
    }

    /**
     * Each concrete binding decides how the offer's data reaches the views; this base class
     * neither stores nor reads the offer.
     */
    public abstract void setSelection(TyreOffer selection);
}
