/*
 * Abstract holder for a tyre detail layout. A subclass passes the root, the container and every
 * icon and text view, and each is kept in a final public field. Two mutable fields, a
 * TyreListPresenter and a TyreDetailState, are not set by the constructor and stay null until
 * assigned, and no binding methods are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.TyreDetailState;
import app.search.TyreListPresenter;
import binding.BindingUtil;

public abstract class TyreDetailBinding extends BindingUtil {
    public final ConstraintLayout rootLayout;
    public final ImageView brandLogo;
    public final ImageView seasonIcon;
    public final ImageView wetIcon;
    public final ImageView snowIcon;
    public final ImageView iceIcon;
    public final ImageView fuelIcon;
    public final ImageView noiseIcon;
    public final TextView sizeText;
    public final TextView widthText;
    public final TextView ratioText;
    public final TextView diameterText;
    public final TextView loadIndexText;
    public final TextView speedText;
    public final TextView priceText;
    public final TextView nameText;
    public final TextView brandText;
    public final TextView ratingText;
    public final TextView countText;
    /**
     * Both handler fields are public and replaceable, so code reading them has to allow for null.
     */
    public TyreListPresenter priceHandler;
    public TyreDetailState stockHandler;

    /**
     * Stores each view reference as given, with no null checks, after handing root and the count 2
     * to BindingUtil.
     */
    public TyreDetailBinding(View root, ConstraintLayout rootLayout, ImageView brandLogo,
                                ImageView seasonIcon, ImageView wetIcon, ImageView snowIcon, ImageView iceIcon, ImageView fuelIcon,
                                ImageView noiseIcon, TextView sizeText, TextView widthText, TextView ratioText,
                                TextView diameterText, TextView loadIndexText, TextView speedText, TextView priceText,
                                TextView nameText, TextView brandText, TextView ratingText, TextView countText){
        super(null, root, 2);
        this.rootLayout = rootLayout;
        this.brandLogo = brandLogo;
        this.seasonIcon = seasonIcon;
        this.wetIcon = wetIcon;
        this.snowIcon = snowIcon;
        this.iceIcon = iceIcon;
        this.fuelIcon = fuelIcon;
        this.noiseIcon = noiseIcon;
        this.sizeText = sizeText;
        this.widthText = widthText;
        this.ratioText = ratioText;
        this.diameterText = diameterText;
        this.loadIndexText = loadIndexText;
        this.speedText = speedText;
        this.priceText = priceText;
        this.nameText = nameText;
        this.brandText = brandText;
        this.ratingText = ratingText;
        this.countText = countText;
    }
}
