/*
 * Binds TyreOffer rows for a tyre's details screen and keeps them in sync with an observable offer
 * list through ListChangeCallback. Each bind rebuilds the row's tag icons, expands the row whose
 * distributor is selected, sets the quantity selector's range and start value, and wires the price
 * area to ActionClickListener for checkout, to EventClickListener for offers restricted to
 * cooperation members, or to nothing when stock is below the minimum order. When a row is
 * attached, DetailsChangeCallback listens to that row's amount and copies quantity changes into
 * the selected offer. The dialog fields are filled by ActionClickListener.
 */
package app.details.adapters;

import app.search.TyreDetailState;

import binding.BindingInflater;
import binding.ObservableArrayList;

import binding.ObservableList;

import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.details.exceptions.NoAttributeImageException;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;



import app.databinding.AmountSelectorBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cooperation.CooperationState;


import zensalor.DistributorFilter;

import zensalor.ListState;
import zensalor.TyreOffer;

import org.apmem.tools.layouts.FlowLayout;

public final class TyreDetailsAdapter extends RecyclerView.Adapter {
    public final ObservableList<TyreOffer> items;
    /**
     * Holds the selected distributor id read during binding and the selected offer updated by
     * DetailsChangeCallback.
     */
    public final ListState details;
    public final TyreDetailState state;
    public final TyresApplication app;
    public final AppCompatActivity context;
    /**
     * A single callback instance is shared by all rows and added to or removed from each row's
     * amount as the row attaches or detaches.
     */
    public final DetailsChangeCallback callback;
    /**
     * Each of these holds the last dialog of its kind shown by ActionClickListener.
     */
    public AlertDialog unlockDialog;
    public AlertDialog errorDialog;
    public AlertDialog confirmDialog;

    public static final class TyreViewHolder extends RecyclerView.ViewHolder {
        public AmountSelectorBinding content;

        public TyreViewHolder(View view) {
            super(view);
        }
    }

    public TyreDetailsAdapter(ObservableArrayList<TyreOffer> list, ListState listState, TyreDetailState tyreDetailState, TyresApplication tyresApplication, AppCompatActivity detailsActivity) {
        this.items = list;
        this.details = listState;
        this.state = tyreDetailState;
        this.app = tyresApplication;
        this.context = detailsActivity;
        this.callback = new DetailsChangeCallback(this);
        // Registering here means any change made to the list after construction reaches the
        // RecyclerView as notifications.
        list.addOnListChangedListener(new ListChangeCallback(this));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TyreOffer tyreOffer;
        TyreViewHolder tyreViewHolder = (TyreViewHolder) holder;
        ObservableList<TyreOffer> observableList = this.items;
        tyreOffer = (TyreOffer) observableList.get(i);
        Context context = this.context;
        Resources resources = context.getResources();
        int tagCount = ((TyreOffer) observableList.get(i)).supportedKeys.size();
        // Holders are recycled, so the old tag icons are cleared first. Without this, icons from
        // previously bound offers would pile up.
        tyreViewHolder.content.tagLayout.removeAllViews();
        AmountSelectorBinding amountSelectorBinding;
        // The cooperation icon appears only for offers with a positive package size that belong to
        // the user's own cooperation and are not premium-only. A non-positive icon resource from
        // CooperationState means no icon is added.
        if (tyreOffer.packageSize > 0 && tyreOffer.isMyCooperation() && !tyreOffer.premiumOnly) {
            int i2 = 0;
            if (tyreOffer.packageSize > 0) {
                i2 = CooperationState.fromId(tyreOffer.packageSize).iconRes;
            }
            if (i2 > 0) {
                // The cooperation icon is square, with width and height taken from the same
                // dimension and equal left and right margins.
                int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(2131165349);
                int dimensionPixelOffset2 = context.getResources().getDimensionPixelOffset(2131165349);
                ViewGroup.MarginLayoutParams params = new FlowLayout.LayoutParams(dimensionPixelOffset, dimensionPixelOffset2);
                params.leftMargin = context.getResources().getDimensionPixelOffset(2131165348);
                params.rightMargin = context.getResources().getDimensionPixelOffset(2131165348);
                amountSelectorBinding = tyreViewHolder.content;
                AppCompatActivity detailsActivity = this.context;
                AppCompatImageView attributeImageView = new AppCompatImageView(detailsActivity, null);
                attributeImageView.setImageResource(i2);
                attributeImageView.setAdjustViewBounds(true);
                attributeImageView.setLayoutParams(params);
                amountSelectorBinding.tagLayout.addView(attributeImageView);
            }
        }
        for (int i3 = 0; i3 < tagCount; i3++) {
            // The "is_my_cooperation" key never produces an attribute icon here.
            if (!((TyreOffer) observableList.get(i)).supportedKeys.get(i3).equals("is_my_cooperation")) {
                boolean z;
                // Only "payment_enabled_4" is marked unselected, which adds "_unchecked" to the
                // drawable name built from the filter's label.
                if (((TyreOffer) observableList.get(i)).supportedKeys.get(i3).equals("payment_enabled_4")) {
                    z = false;
                } else {
                    z = true;
                }
                int distributorId = tyreOffer.distributor.distributorId;
                DistributorFilter filterItem = new DistributorFilter(((TyreOffer) observableList.get(i)).supportedKeys.get(i3), z);
                int identifier = context.getResources().getIdentifier(filterItem.selected ? "ic_attribute_" + filterItem.label : "ic_attribute_" + filterItem.label + "_unchecked", "drawable", context.getPackageName());
                // A missing drawable is recorded to Crashlytics as a non-fatal exception and no
                // icon is added. One particular drawable id is also skipped even when it is found.
                if (identifier <= 0) {
                    NoAttributeImageException exception = new NoAttributeImageException(filterItem.label);
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
                if (identifier > 0 && identifier != 2131231019) {
                    int dimensionPixelOffset3 = context.getResources().getDimensionPixelOffset(2131165351);
                    // Attribute icons have a fixed width and wrap their height (-2 is
                    // WRAP_CONTENT).
                    ViewGroup.LayoutParams layoutParams = new FlowLayout.LayoutParams(dimensionPixelOffset3, -2);
                    amountSelectorBinding = tyreViewHolder.content;
                    AppCompatImageView attributeImageView2 = new AppCompatImageView(this.context, null);
                    attributeImageView2.setImageResource(identifier);
                    attributeImageView2.setAdjustViewBounds(true);
                    attributeImageView2.setLayoutParams(layoutParams);
                    amountSelectorBinding.tagLayout.addView(attributeImageView2);
                }
            }
        }
        // The row whose distributor matches the selected id shows its detail layout and the
        // alternate icon. All other rows are collapsed.
        if (this.details.selectedDistributorId == ((TyreOffer) observableList.get(i)).distributor.distributorId) {
            tyreViewHolder.content.detailLayout.setVisibility(View.VISIBLE);
            tyreViewHolder.content.iconView.setImageResource(2131231070);
        } else {
            tyreViewHolder.content.detailLayout.setVisibility(View.GONE);
            tyreViewHolder.content.iconView.setImageResource(2131231069);
        }
        // The selector's maximum is the stock capped at 500: stock 720 gives 500, and stock 12
        // gives 12.
        tyreViewHolder.content.amountSelector.setMaxValue(((TyreOffer) observableList.get(i)).stock > 500 ? 500 : ((TyreOffer) observableList.get(i)).stock);
        int stock = ((TyreOffer) observableList.get(i)).stock;
        // The starting quantity comes from the offer, using its stock, the state's price mode and
        // whether the tyre type equals "M".
        tyreViewHolder.content.amountSelector.setValue(((TyreOffer) observableList.get(i)).getQuantity(stock, this.state.priceMode, this.state.tyreType.equals("M")));
        ActionClickListener actionClickListener = new ActionClickListener(this, (TyreOffer) observableList.get(i), tyreViewHolder, 0);
        // When the minimum order exceeds stock, for example minOrder 4 with stock 2, the price
        // area gets no click listener and the other background.
        if (((TyreOffer) observableList.get(i)).minOrder > ((TyreOffer) observableList.get(i)).stock) {
            tyreViewHolder.content.priceLayout.setOnClickListener(null);
            tyreViewHolder.content.priceLayout.setBackground(ContextCompat.getDrawable(context, 2131230868));
        } else {
            tyreViewHolder.content.priceLayout.setOnClickListener(actionClickListener);
            tyreViewHolder.content.priceLayout.setBackground(ContextCompat.getDrawable(context, 2131230867));
        }
        // Every row gets the standard top and bottom margins. The first row's top and the last
        // row's bottom use a different dimension, and a single row gets both.
        ViewGroup.MarginLayoutParams layoutParams2 = (RecyclerView.LayoutParams) tyreViewHolder.itemView.getLayoutParams();
        layoutParams2.bottomMargin = resources.getDimensionPixelSize(2131165357);
        layoutParams2.topMargin = resources.getDimensionPixelSize(2131165357);
        if (i == 0) {
            layoutParams2.topMargin = resources.getDimensionPixelSize(2131165356);
        }
        if (i == observableList.size() - 1) {
            layoutParams2.bottomMargin = resources.getDimensionPixelSize(2131165356);
        }
        tyreViewHolder.itemView.setLayoutParams(layoutParams2);
        tyreViewHolder.content.setSelection((TyreOffer) observableList.get(i));
        // Bindings are executed immediately, so the selected offer's values are on screen before
        // the row is drawn.
        tyreViewHolder.content.executePendingBindings();
        // This runs after the listener set above and overrides it. For cooperation-only offers
        // outside the user's cooperation, a click posts a CooperationEvent instead of starting
        // checkout, the enabled background is shown whatever the stock, and the price label text
        // is replaced.
        if (((TyreOffer) observableList.get(i)).cooperationOnly && !((TyreOffer) observableList.get(i)).isMyCooperation()) {
            tyreViewHolder.content.priceLayout.setOnClickListener(new EventClickListener(0));
            tyreViewHolder.content.priceLayout.setBackground(ContextCompat.getDrawable(context, 2131230867));
            ((TextView) tyreViewHolder.content.priceLayout.findViewById(2131297278)).setText(2131886864);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492932, viewGroup, false);
        TyreViewHolder tyreViewHolder = new TyreViewHolder(inflate);
        tyreViewHolder.content = (AmountSelectorBinding) BindingInflater.bind(inflate);
        return tyreViewHolder;
    }

    /**
     * Listening only while attached keeps detached, recycled rows from writing their amounts into
     * the selected offer.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        ((TyreViewHolder) viewHolder).content.amountSelector.getAmount().addListener(this.callback);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ((TyreViewHolder) viewHolder).content.amountSelector.getAmount().removeListener(this.callback);
    }
}
