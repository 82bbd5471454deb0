/*
 * Holds the views of a cart item row as public final fields and hands the root view to BindingUtil
 * together with null and 1. How an ItemPresenter is stored and bound is left to subclasses through
 * the abstract setPresenter.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;
import ag.saitow.tyres.android.views.SquareImageView;

import binding.BindingUtil;
import app.presenter.ItemPresenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;

public abstract class AbstractCartItemBinding extends BindingUtil {

    public final TextView brandView;
    public final TextView nameView;
    public final ImageView iconView;
    public final View separatorView;
    public final TextView countView;
    public final TextView priceView;
    public final SquareImageView imageView;
    public final SwitchCompat switchView;
    public final EditText inputView;
    public final TextView sizeView;
    public final TextView stockView;
    public final LoadingButton submitButton;
    public final ContentLoadingProgressBar progressView;
    /**
     * This is the only non-final field, and nothing in this class assigns it, so it stays null
     * until a subclass or another caller sets it.
     */
    public ItemPresenter presenter;

    /**
     * The parameters arrive in a different order from the field declarations, so callers must pass
     * views in the order of this signature; each argument is stored in the field of matching name.
     */
    public AbstractCartItemBinding(View root, TextView brandViewParam, TextView nameViewParam, SquareImageView imageViewParam, TextView sizeViewParam, View separatorViewParam, TextView countViewParam, TextView priceViewParam, ImageView iconViewParam, TextView stockViewParam, SwitchCompat switchViewParam, EditText inputViewParam, ContentLoadingProgressBar progressViewParam, LoadingButton submitButtonParam) {
        super(null, root, 1);
        this.brandView = brandViewParam;
        this.nameView = nameViewParam;
        this.imageView = imageViewParam;
        this.sizeView = sizeViewParam;
        this.separatorView = separatorViewParam;
        this.countView = countViewParam;
        this.priceView = priceViewParam;
        this.iconView = iconViewParam;
        this.stockView = stockViewParam;
        this.switchView = switchViewParam;
        this.inputView = inputViewParam;
        this.progressView = progressViewParam;
        this.submitButton = submitButtonParam;
    }

    public abstract void setPresenter(ItemPresenter presenter);
}
