/*
 * Binds one TyreOffer, held in the inherited filterHandler field, to the views of a cart item card
 * through a dirty-flag bitmask. Replacing the offer through setVariable or setSelection sets bit
 * 0x1, each observed field change reported to onFieldChange sets its own bit from 0x2 to 0x100,
 * and the constructor sets 0x200 to force a first full pass. The constructor and setSelection
 * request a rebind, while onFieldChange only marks bits. executeBindings then takes and clears the
 * flags under the object lock, reads from the offer only the values whose masks are hit, and
 * writes them to the views. Several inherited views receive content unrelated to their names, such
 * as the stock icon on closeButton and the country flag on plusButton.
 */
package app.databinding;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.AmountSelector;
import zensalor.TyreOffer;

import binding.Bindable;
import binding.BindingUtil;
import binding.BindingAdapters;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.apmem.tools.layouts.FlowLayout;

public final class CartItemBinding extends AmountSelectorBinding  {

    /**
     * Maps layout view ids to fixed slots 17 to 28 of the array built by mapBindings; slots below
     * 17 are not listed here, and the constructor's casts depend on every slot index staying as
     * listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amount_button_x, 17);
        sViewsWithIds.put(R.id.ekPriceText, 18);
        sViewsWithIds.put(R.id.noteText, 19);
        sViewsWithIds.put(R.id.cart_number, 20);
        sViewsWithIds.put(R.id.countText, 21);
        sViewsWithIds.put(R.id.discount_tags, 22);
        sViewsWithIds.put(R.id.pin_number, 23);
        sViewsWithIds.put(R.id.cart_delivery_text, 24);
        sViewsWithIds.put(R.id.cart_number_x, 25);
        sViewsWithIds.put(R.id.amount_button, 26);
        sViewsWithIds.put(R.id.cart_date, 27);
        sViewsWithIds.put(R.id.deliveryDate, 28);
    }
    /**
     * Starts at -1L, with all bits set, but the constructor overwrites it with 0x200 before the
     * first rebind; after construction it is read and written only inside synchronized(this)
     * blocks.
     */
    public long mDirtyFlags = -1L;
    /**
     * Taken from slot 14 instead of being passed to the superclass; executeBindings shows or hides
     * it together with subtitleText, depending on whether the discount text is non-empty.
     */
    public final LinearLayout detailsLayout;

    public CartItemBinding(View root) {
        // 29 is one more than the highest slot index, 28, that the private constructor reads.
        this(root, BindingUtil.mapBindings(root, 29, sViewsWithIds));
    }

    private CartItemBinding(View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; slot 0,
        // the card, and slot 14 are handled in this constructor instead.
        super(root, (AmountSelector) bindings[26], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[24], (ImageView) bindings[17], (FlowLayout) bindings[18], (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[7]);
        this.closeButton.setTag(null);
        this.plusButton.setTag(null);
        this.minusButton.setTag(null);
        this.checkIcon.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[14];
        this.detailsLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.quantityText.setTag(null);
        this.unitText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.taxText.setTag(null);
        this.deliveryText.setTag(null);
        this.stockText.setTag(null);
        this.codeText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // 0x200 is the full-rebind bit; it is included in every mask tested in executeBindings(), so the
            // first pass sets every view.
            mDirtyFlags = 0x200L;
        }
        // Schedules the first pass, which with only 0x200 set hits every mask; if no offer has
        // been set yet, the views get the null defaults, for example a null flag drawable.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x200 set at construction, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Bindable variable)  {
        boolean variableSet = true;
        // Only variable id 89 is accepted; any other id returns false without touching the offer,
        // and a value for 89 that is not a TyreOffer fails at the cast with a ClassCastException.
        if (89 == variableId) {
            setSelection((TyreOffer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSelection(TyreOffer Selection) {
        // Registers the offer under local field 0, so later field changes come back through
        // onFieldChange() with localFieldId 0.
        updateRegistration(0, Selection);
        // executeBindings reads filterHandler as the current offer and keeps its default values
        // when it is null.
        this.filterHandler = Selection;
        synchronized(this) {
            // Setting 0x1 alone is enough because every mask in executeBindings() contains 0x1, so replacing the
            // offer refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id, 89, that setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the registered offer, is handled; the result tells the caller
        // whether a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeSelection((TyreOffer) object, fieldId);
        }
        return false;
    }
    // each observed field of the offer marks its own dirty flag
    private boolean onChangeSelection(TyreOffer Selection, int fieldId) {
        // Field id 0 marks the whole offer, as setSelection does. Ids 17, 48, 79, 30, 32, 33, 25
        // and 62 map to bits 0x2 through 0x100 in that order, and an unknown id returns false with
        // no bit set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Bit 0x2 appears only in mask 0x203, so this change refreshes just the country flag.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            // Bit 0x4 appears only in mask 0x205, the premiumSupplier visibility of minusButton.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            // Bit 0x8 is in masks 0x209 and 0x309, so a stock change refreshes both the stock icon
            // and the stock text.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // Bit 0x10 appears only in mask 0x211, the ekPriceText views.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // Bit 0x20 appears only in mask 0x221, the evpPriceText views.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // Bit 0x40 appears only in mask 0x241, the shippingPriceText views.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // Bit 0x80 appears only in mask 0x281, the discount text and detailsLayout.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // Bit 0x100 is in masks 0x301 and 0x309, so an ownStock change refreshes the stock
            // label and also the stock text, whose cap depends on ownStock.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being set marks fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the offer is null: null texts, a null flag,
        // GONE for premiumSupplier and for every length-based visibility, stockCount 0 and nameId
        // 0.
        int stockCount = 0;
        boolean premiumSupplier = false;
        java.lang.String evpPriceText = null;
        int evpPriceExists = 0;
        int nameId = 0;
        java.lang.String shippingPriceText = null;
        java.lang.String namePrefix = null;
        int discountExists = 0;
        java.lang.String discountEkText = null;
        boolean ownStock = false;
        java.lang.String ownStockLabel = null;
        java.lang.String stockCountText = null;
        int shippingPriceExists = 0;
        java.lang.String countryCode = null;
        int ekPriceVisibility = 0;
        java.lang.String ekPriceText = null;
        android.graphics.drawable.Drawable flag = null;
        java.lang.String delivery = null;
        int visibility = 0;
        TyreOffer Selection = filterHandler;

        // 0x3ff covers every input bit from 0x1 to 0x200; each mask below also contains 0x1 and
        // 0x200, so replacing the offer or a full pass recomputes every block.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x205L) != 0) {

                    if (Selection != null) {
                        // read Selection.premiumSupplier
                        premiumSupplier = Selection.premiumSupplier;
                    }
                if((dirtyFlags & 0x205L) != 0) {
                    if(premiumSupplier) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read Selection.premiumSupplier ? View.VISIBLE : View.GONE
                    visibility = ((premiumSupplier) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (Selection != null) {
                        // read Selection.evpPriceText
                        evpPriceText = Selection.evpPriceText;
                    }

                    // A null text leaves the length at 0, so a missing price and an empty price
                    // both give GONE. The variable first holds the length and is then reused for
                    // the visibility constant; a five-character text gives length 5 and therefore
                    // VISIBLE.
                    if (evpPriceText != null) {
                        // read Selection.evpPriceText.length()
                        evpPriceExists = evpPriceText.length();
                    }

                    // read Selection.evpPriceText.length() > 0
                    boolean evpPriceNotEmpty = evpPriceExists > 0;
                if((dirtyFlags & 0x221L) != 0) {
                    if(evpPriceNotEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read Selection.evpPriceText.length() > 0 ? View.VISIBLE : View.GONE
                    evpPriceExists = ((evpPriceNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (Selection != null) {
                        // read Selection.discountEkText
                        discountEkText = Selection.discountEkText;
                    }

                    if (discountEkText != null) {
                        // read Selection.discountEkText.length()
                        discountExists = discountEkText.length();
                    }

                    // read Selection.discountEkText.length() > 0
                    boolean discountNotEmpty = discountExists > 0;
                if((dirtyFlags & 0x281L) != 0) {
                    if(discountNotEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read Selection.discountEkText.length() > 0 ? View.VISIBLE : View.GONE
                    discountExists = ((discountNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // This block also computes the display name, shipping icon and delivery text, but
            // those are written only under mask 0x201; the stock text needs both the stock bit 0x8
            // and the ownStock bit 0x100.
            if ((dirtyFlags & 0x309L) != 0) {

                    java.lang.String text = null;
                    if (Selection != null) {
                        // read Selection.getDisplayName(s.getContext())
                        namePrefix = Selection.getDisplayName(getRoot().getContext());
                        Context context = getRoot().getContext();
                        // read Selection.stock
                        text = String.valueOf(Selection.stock);
                        // stock counts of offers not from own stock are shown capped
                        if (Selection.stock > 20 && !Selection.hasAnonymousTag() && !Selection.ownStock) {
                            // For example, stock 35 with no anonymous tag and not own stock gives
                            // the capped form with 20, and stock 7 with the anonymous tag gives
                            // the form with 4. Own stock, or stock 20 without the tag, keeps the
                            // plain number.
                            text = context.getString(2131886650, Integer.valueOf(20));
                        } else if (Selection.stock > 4 && Selection.hasAnonymousTag() && !Selection.ownStock) {
                            text = context.getString(2131886650, Integer.valueOf(4));
                        }
                        // read Selection.getShippingIconRes()
                        nameId = Selection.getShippingIconRes();
                        // read Selection.getDeliveryText(s.getContext())
                        delivery = Selection.getDeliveryText(getRoot().getContext());
                    }

                    // The raw or capped count is wrapped in a second string resource read through
                    // noteText's resources.
                    stockCountText = this.noteText.getResources().getString(2131886970, text);
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    if (Selection != null) {
                        // read Selection.countryCode
                        countryCode = Selection.countryCode;
                        // read Selection.getFlagDrawable(s.getContext(), countryCode)
                        flag = Selection.getFlagDrawable(getRoot().getContext(), countryCode);
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (Selection != null) {
                        // read Selection.shippingPriceText
                        shippingPriceText = Selection.shippingPriceText;
                    }

                    if (shippingPriceText != null) {
                        // read Selection.shippingPriceText.length()
                        shippingPriceExists = shippingPriceText.length();
                    }

                    // read Selection.shippingPriceText.length() > 0
                    boolean shippingPriceNotEmpty = shippingPriceExists > 0;
                if((dirtyFlags & 0x241L) != 0) {
                    if(shippingPriceNotEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read Selection.shippingPriceText.length() > 0 ? View.VISIBLE : View.GONE
                    shippingPriceExists = ((shippingPriceNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // The stock field bit, 0x8, drives the stock icon here; the stock text above also
            // refreshes with the stock and ownStock bits.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (Selection != null) {
                        // read Selection.stock
                        stockCount = Selection.stock;
                }
            }
            // This follows the same length-to-visibility pattern as the other price texts; the
            // result drives unitText and priceText together.
            if ((dirtyFlags & 0x211L) != 0) {
                if (Selection != null) {
                    // read Selection.ekPriceText
                    ekPriceText = Selection.ekPriceText;
                }
                if (ekPriceText != null) {
                    // read Selection.ekPriceText.length()
                    ekPriceVisibility = ekPriceText.length();
                }

                // read Selection.ekPriceText.length() > 0
                boolean ekPriceNotEmpty = ekPriceVisibility > 0;
                if ((dirtyFlags & 0x211L) != 0) {

                    if (ekPriceNotEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }


                // read Selection.ekPriceText.length() > 0 ? View.VISIBLE : View.GONE
                ekPriceVisibility = ((ekPriceNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (Selection != null) {
                        // read Selection.ownStock
                        ownStock = Selection.ownStock;
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(ownStock) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // ownStock stays false when the offer is null, so the second string is chosen; the
                // label goes to titleText.
                ownStockLabel = (ownStock) ? (this.titleText.getResources().getString(2131886915)) : (this.titleText.getResources().getString(2131886315));
            }
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // Stock of 5 or more gives the first icon, 2 to 4 the second, and 1, 0 or a negative
            // count the third. A null offer leaves stockCount at 0 and so also gives the third
            // icon.
            this.closeButton.setImageResource(stockCount > 4 ? 2131231158 : (stockCount <= 4 && stockCount > 1) ? 2131231160 : 2131231161);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // A null drawable, from a null offer, clears the flag image.
            this.plusButton.setImageDrawable(flag);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.minusButton.setVisibility(visibility);
        }
        // Mask 0x201 has no field bit, so the shipping icon, display name and delivery text
        // refresh only when the whole offer is replaced or on a full pass, not on a single field
        // change.
        if ((dirtyFlags & 0x201L) != 0) {

            this.checkIcon.setImageResource(nameId);
            BindingAdapters.setText(this.quantityText, namePrefix);
            BindingAdapters.setText(this.discountText, delivery);
        }
        if ((dirtyFlags & 0x309L) != 0) {

            BindingAdapters.setText(this.noteText, stockCountText);
        }
        // detailsLayout and subtitleText share the discount visibility, so both hide when the
        // discount text is null or empty.
        if ((dirtyFlags & 0x281L) != 0) {

            this.detailsLayout.setVisibility(discountExists);
            BindingAdapters.setText(this.subtitleText, discountEkText);
            this.subtitleText.setVisibility(discountExists);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            BindingAdapters.setText(this.titleText, ownStockLabel);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // unitText follows priceText's visibility, so both are GONE for a null or empty
            // ekPriceText.
            this.unitText.setVisibility(ekPriceVisibility);
            BindingAdapters.setText(this.priceText, ekPriceText);
            this.priceText.setVisibility(ekPriceVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // taxText and deliveryText share the visibility derived from evpPriceText.
            this.taxText.setVisibility(evpPriceExists);
            BindingAdapters.setText(this.deliveryText, evpPriceText);
            this.deliveryText.setVisibility(evpPriceExists);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // stockText and codeText share the visibility derived from shippingPriceText, so both
            // hide when there is no shipping price text.
            this.stockText.setVisibility(shippingPriceExists);
            BindingAdapters.setText(this.codeText, shippingPriceText);
            this.codeText.setVisibility(shippingPriceExists);
        }
    }
}
