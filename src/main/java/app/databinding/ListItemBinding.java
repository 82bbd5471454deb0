/*
 * Keeps a list row's views in step with two observable inputs: a TyreListPresenter held in
 * priceHandler and a TyreDetailState held in stockHandler. Setters and change callbacks only OR
 * bits into mDirtyFlags under the object's lock. executeBindings later takes and clears that mask,
 * recomputes only the values whose input bits are set, and writes them to the views. Bit 22
 * (0x400000) is part of every mask tested in executeBindings, so the first pass after construction
 * fills every view. Higher bits are set during a pass to carry which side of a condition was taken
 * into later steps of the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.TyreDetailState;
import app.search.TyreListPresenter;
import binding.Bindable;
import binding.BindingAdapters;
import binding.BindingUtil;

/**
 * Widget fields such as brandLogo or nameText come from TyreDetailBinding; this class fills them
 * from the mapped views and decides what each one shows.
 */
public final class ListItemBinding extends TyreDetailBinding {

    /**
     * Pairs each listed view id with a slot index from 18 to 24 in the 25-slot array built by
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296738, 18);
        sViewsWithIds.put(2131296492, 19);
        sViewsWithIds.put(2131296494, 20);
        sViewsWithIds.put(2131297424, 21);
        sViewsWithIds.put(2131296748, 22);
        sViewsWithIds.put(2131296784, 23);
        sViewsWithIds.put(2131296776, 24);
    }

    public ListItemBinding(View root) {
        // The slot count of 25 covers the highest index in use, which is 24 in sViewsWithIds.
        this(root, BindingUtil.mapBindings(root, 25, sViewsWithIds));
    }
    /**
     * Each slot is cast to the widget type the superclass expects at that position, with slot 0
     * being the root ConstraintLayout; a view of another type in a slot throws ClassCastException
     * here.
     */
    private ListItemBinding(View root, Object[] bound) {
        super(root, null
            , (ImageView) bound[3]
            , (ImageView) bound[17]
            , (ImageView) bound[2]
            , (ImageView) bound[1]
            , null
            , (ImageView) bound[13]
            , (ImageView) bound[12]
            , (TextView) bound[6]
            , (TextView) bound[5]
            , (TextView) bound[10]
            , (TextView) bound[14]
            , (TextView) bound[9]
            , (TextView) bound[7]
            , (TextView) bound[8]
            , (TextView) bound[11]
            , (TextView) bound[4]
            , (TextView) bound[16]
            , (TextView) bound[15]
            );
        // Tags of every bound view and of the slot-0 layout are reset to null before setRootTag
        // runs on the root.
        this.brandLogo.setTag(null);
        this.seasonIcon.setTag(null);
        this.wetIcon.setTag(null);
        this.snowIcon.setTag(null);
        this.fuelIcon.setTag(null);
        this.noiseIcon.setTag(null);
        ((ConstraintLayout) bound[0]).setTag(null);
        this.sizeText.setTag(null);
        this.widthText.setTag(null);
        this.ratioText.setTag(null);
        this.diameterText.setTag(null);
        this.loadIndexText.setTag(null);
        this.speedText.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        this.brandText.setTag(null);
        this.ratingText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // mark every binding dirty for the first pass
        synchronized(this) {
                // This replaces the field's all-ones initial value with only the first-pass bit;
                // the branch bits above bit 22 must start clear so that executeBindings() records them fresh.
                mDirtyFlags = 0x400000L;
        }
        // The dirty mask is set before the rebind is requested, so the pass that follows sees bit
        // 22 and writes every view.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any non-zero bit counts as pending, and the read takes the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Bindable variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            TyreListPresenter Group = (TyreListPresenter) variable;
            // Registration slot 0 is the local field id that onFieldChange later routes to
            // onChangeGroup when this presenter reports a change.
            updateRegistration(0, Group);
            this.priceHandler = Group;
            synchronized(this) {
                // Bit 0x1 is in the masks 0x400007 and 0x402007, so a new presenter refreshes the
                // count text in nameText and the visibility of ratioText and loadIndexText.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(69);
            requestRebind();
        }
        else if (83 == variableId) {
            setItem((TyreDetailState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the state under slot 1, stores it in stockHandler and sets bit 0x2. Every
     * item-driven mask includes 0x2, so a new item redraws all item-driven views on the next pass.
     */
    public final void setItem(TyreDetailState Item) {
        updateRegistration(1, Item);
        this.stockHandler = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId is the registration slot given to updateRegistration: 0 for the presenter
        // and 1 for the item. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGroup(fieldId);
            case 1 :
                return onChangeItem(fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole presenter changed and sets 0x1. fieldId 10 sets 0x4, which sits in
     * the same two masks as 0x1, so it also refreshes the count text and price visibility. Other
     * ids return false and mark nothing.
     */
    public final boolean onChangeGroup(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each recognised property id sets one bit from 0x8 to 0x200000, and each bit belongs to the
     * masks of the views that read that property. For example, id 54 sets 0x8, which is inside
     * 0x40000a, so only the manufacturer logo, its image and the name visibility are recomputed.
     * fieldId 0 sets 0x2 and so refreshes everything item-driven.
     */
    private boolean onChangeItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // Ids 62 and 34 set 0x400 and 0x800, which together with 0x2 and bit 22 make up the
            // mask 0x400c02 that decides whether priceText is visible.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    // Flags above bit 22 record which branch of a conditional expression was taken.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the mask in one locked block means a change reported while the pass
        // runs sets fresh bits that stay for the next pass, instead of being wiped at its end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TyreListPresenter group = priceHandler;
        TyreDetailState item = stockHandler;
        // 0x400007 is the presenter (0x1), the item (0x2), presenter field 10 (0x4) and the
        // first-pass bit, because the count text depends on both objects.
        long groupFlags = dirtyFlags & 0x400007L;
        int groupTotalCount;
        boolean groupTotalCountZero;
        if (groupFlags != 0L) {
            // read group.consultMode
            groupTotalCount = group != null ? group.consultMode : 0;
            groupTotalCountZero = groupTotalCount == 0;
            if (groupTotalCountZero) {
                dirtyFlags |= 0x1000000000L;
            } else {
                dirtyFlags |= 0x800000000L;
            }
        } else {
            groupTotalCount = 0;
            groupTotalCountZero = false;
        }
        boolean itemHasPrice;
        String itemQuantityText;
        int itemQuantity;
        String itemProfileName;
        String itemImageUrl;
        boolean manufacturerImageMissing;
        String itemWetGripLabel;
        String itemEnergyLabel;
        String manufacturerNameString;
        int winterIconVisibility;
        String itemManufacturerImage;
        int itemCooperationCount;
        String priceString;
        String itemNoiseLabel;
        boolean itemIsPrimaryPrice;
        int cooperationIconVisibility;
        String itemTyreType;
        boolean hasManufacturerImage;
        String discountString;
        String itemDescription;
        int extraDescriptionVisibility;
        String itemExtraDescription;
        // 0x7fffff covers bits 0 to 22; when none of them is set, no item value is read and all
        // locals keep neutral defaults.
        if ((dirtyFlags & 0x7fffffL) != 0L) {
            if ((dirtyFlags & 0x400c02L) != 0L) {
                // read item.isPrimaryPrice
                itemIsPrimaryPrice = item != null ? item.isPrimaryPrice : false;
                if (itemIsPrimaryPrice) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            } else {
                itemIsPrimaryPrice = false;
            }
            if ((dirtyFlags & 0x500002L) != 0L) {
                // read item.supportsCooperation
                boolean itemSupportsCooperation = item != null ? item.supportsCooperation : false;
                // A null item or a false flag hides the icon with GONE, so it takes no layout
                // space.
                dirtyFlags |= itemSupportsCooperation ? 0x40000000L : 0x20000000L;
                cooperationIconVisibility = itemSupportsCooperation ? View.VISIBLE : View.GONE;
            } else {
                cooperationIconVisibility = 0;
            }
            if ((dirtyFlags & 0x400002L) != 0L && item != null) {
                // The quantity text needs a Context, which is taken from the root view.
                itemQuantityText = item.getQuantityText(getRoot().getContext());
            } else {
                itemQuantityText = null;
            }
            if ((dirtyFlags & 0x400082L) != 0L && item != null) {
                itemDescription = item.description;
            } else {
                itemDescription = null;
            }
            if ((dirtyFlags & 0x410002L) != 0L) {
                // read item.winterCertified == 1
                boolean itemWinterCertified = (item != null ? item.winterCertified : 0) == 1;
                dirtyFlags |= itemWinterCertified ? 0x40000000000L : 0x20000000000L;
                winterIconVisibility = itemWinterCertified ? View.VISIBLE : View.GONE;
            } else {
                winterIconVisibility = 0;
            }
            if ((dirtyFlags & 0x401002L) != 0L) {
                String itemFormattedPrice = item != null ? item.formattedPrice : null;
                // The formatted price is passed as the argument of a string resource fetched
                // through loadIndexText's resources; a null item passes null as that argument.
                priceString = loadIndexText.getResources().getString(2131886526, itemFormattedPrice);
            } else {
                priceString = null;
            }
            if ((dirtyFlags & 0x400022L) != 0L && item != null) {
                itemQuantity = item.quantity;
            } else {
                itemQuantity = 0;
            }
            if ((dirtyFlags & 0x40000aL) != 0L) {
                // read item.manufacturerImage
                itemManufacturerImage = item != null ? item.manufacturerImage : null;
                // Both flags are kept because later steps test presence and absence separately:
                // 0x100000000 and 0x800000 both mean present, while 0x1000000 means missing.
                hasManufacturerImage = itemManufacturerImage != null;
                manufacturerImageMissing = itemManufacturerImage == null;
                if (hasManufacturerImage) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
                dirtyFlags |= manufacturerImageMissing ? 0x1000000L : 0x800000L;
            } else {
                itemManufacturerImage = null;
                hasManufacturerImage = false;
                manufacturerImageMissing = false;
            }
            if ((dirtyFlags & 0x404002L) != 0L) {
                String itemDiscount = item != null ? item.discount : null;
                discountString = ratioText.getResources().getString(2131886324, itemDiscount);
            } else {
                discountString = null;
            }
            if ((dirtyFlags & 0x402007L) != 0L) {
                // read item.hasPrice
                itemHasPrice = item != null ? item.hasPrice : false;
                if (itemHasPrice) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            } else {
                itemHasPrice = false;
            }
            if ((dirtyFlags & 0x400102L) != 0L) {
                // read item.extraDescription
                itemExtraDescription = item != null ? item.extraDescription : null;
                // A null extra description counts as not empty and stays VISIBLE with null text,
                // while an empty string hides sizeText with GONE.
                boolean extraDescriptionEmpty = itemExtraDescription != null ? itemExtraDescription.isEmpty() : false;
                dirtyFlags |= extraDescriptionEmpty ? 0x10000000000L : 0x8000000000L;
                extraDescriptionVisibility = extraDescriptionEmpty ? View.GONE : View.VISIBLE;
            } else {
                itemExtraDescription = null;
                extraDescriptionVisibility = 0;
            }
            if ((dirtyFlags & 0x408002L) != 0L && item != null) {
                itemTyreType = item.tyreType;
            } else {
                itemTyreType = null;
            }
            if ((dirtyFlags & 0x400012L) != 0L && item != null) {
                itemImageUrl = item.imageUrl;
            } else {
                itemImageUrl = null;
            }
            if ((dirtyFlags & 0x420002L) != 0L && item != null) {
                itemEnergyLabel = item.energyLabel;
            } else {
                itemEnergyLabel = null;
            }
            if ((dirtyFlags & 0x600002L) != 0L && item != null) {
                itemCooperationCount = item.cooperationCount;
            } else {
                itemCooperationCount = 0;
            }
            if ((dirtyFlags & 0x440002L) != 0L && item != null) {
                itemWetGripLabel = item.wetGripLabel;
            } else {
                itemWetGripLabel = null;
            }
            if ((dirtyFlags & 0x400202L) != 0L) {
                String itemManufacturerName = item != null ? item.manufacturerName : null;
                manufacturerNameString = speedText.getResources().getString(2131886378, itemManufacturerName);
            } else {
                manufacturerNameString = null;
            }
            if ((dirtyFlags & 0x400042L) != 0L && item != null) {
                itemProfileName = item.profileName;
            } else {
                itemProfileName = null;
            }
            if ((dirtyFlags & 0x480002L) != 0L && item != null) {
                itemNoiseLabel = item.noiseLabel;
            } else {
                itemNoiseLabel = null;
            }
        } else {
            itemImageUrl = null;
            itemTyreType = null;
            discountString = null;
            itemDescription = null;
            itemManufacturerImage = null;
            itemExtraDescription = null;
            itemWetGripLabel = null;
            itemNoiseLabel = null;
            itemProfileName = null;
            manufacturerNameString = null;
            priceString = null;
            itemEnergyLabel = null;
            itemQuantityText = null;
            winterIconVisibility = 0;
            extraDescriptionVisibility = 0;
            itemQuantity = 0;
            itemCooperationCount = 0;
            cooperationIconVisibility = 0;
            itemIsPrimaryPrice = false;
            hasManufacturerImage = false;
            manufacturerImageMissing = false;
            itemHasPrice = false;
        }
        boolean manufacturerImageEmpty;
        boolean showManufacturerLogo;
        // 0x100800000 combines the two present-image bits, so isEmpty is called only on a non-null
        // manufacturerImage. A present, non-empty image gives showManufacturerLogo true.
        if ((dirtyFlags & 0x100800000L) != 0L) {
            // read item.manufacturerImage.isEmpty()
            manufacturerImageEmpty = itemManufacturerImage != null ? itemManufacturerImage.isEmpty() : false;
            if ((dirtyFlags & 0x100000000L) != 0L) {
                showManufacturerLogo = !manufacturerImageEmpty;
            } else {
                showManufacturerLogo = false;
            }
        } else {
            showManufacturerLogo = false;
            manufacturerImageEmpty = false;
        }
        // 0x400000000 means hasPrice is true. consultMode is read again because a pass started
        // only by the item's hasPrice change (0x2000) skipped the first read and left
        // groupTotalCount at 0. Example: with only 0x2000 dirty, hasPrice true and consultMode 3,
        // this gives groupTotalCountZero false, so the price stays hidden rather than being shown
        // from the default 0.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            // read group.consultMode
            if (group != null) {
                groupTotalCount = group.consultMode;
            }
            groupTotalCountZero = groupTotalCount == 0;
            if ((dirtyFlags & 0x400007L) != 0L) {
                if (groupTotalCountZero) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
        }
        boolean showQuantity;
        // hasExpressData is read only when isPrimaryPrice was false and the item is non-null;
        // otherwise showQuantity starts false.
        if ((dirtyFlags & 0x2000000000L) != 0L && item != null) {
            // read item.hasExpressData
            showQuantity = item.hasExpressData;
        } else {
            showQuantity = false;
        }
        int manufacturerNameVisibility;
        int manufacturerLogoVisibility;
        // Worked cases: a null image makes the name visible and the logo GONE, and so does an
        // empty string. A non-empty string shows snowIcon and hides speedText, so exactly one of
        // the two is visible.
        if ((dirtyFlags & 0x40000aL) != 0L) {
            if (manufacturerImageMissing) {
                manufacturerImageEmpty = true;
            }
            if (!hasManufacturerImage) {
                showManufacturerLogo = false;
            }
            dirtyFlags |= manufacturerImageEmpty ? 0x100000000000L : 0x80000000000L;
            dirtyFlags |= showManufacturerLogo ? 0x10000000L : 0x8000000L;
            manufacturerNameVisibility = manufacturerImageEmpty ? View.VISIBLE : View.GONE;
            manufacturerLogoVisibility = showManufacturerLogo ? View.VISIBLE : View.GONE;
        } else {
            manufacturerLogoVisibility = 0;
            manufacturerNameVisibility = 0;
        }
        int priceVisibility;
        // INVISIBLE rather than GONE keeps the price views' layout space. Example: hasPrice true
        // with consultMode 0 shows them, while consultMode 3 or hasPrice false hides them.
        if ((dirtyFlags & 0x402007L) != 0L) {
            // price is shown only when the item has a price and the group count is zero
            boolean showPrice = itemHasPrice ? groupTotalCountZero : false;
            dirtyFlags |= showPrice ? 0x400000000000L : 0x200000000000L;
            priceVisibility = showPrice ? View.VISIBLE : View.INVISIBLE;
        } else {
            priceVisibility = 0;
        }
        int quantityVisibility;
        // priceText is shown when isPrimaryPrice is true, or when it is false and hasExpressData
        // is true. A null item hides it with INVISIBLE.
        if ((dirtyFlags & 0x400c02L) != 0L) {
            if (itemIsPrimaryPrice) {
                showQuantity = true;
            }
            dirtyFlags |= showQuantity ? 0x4000000L : 0x2000000L;
            quantityVisibility = showQuantity ? View.VISIBLE : View.INVISIBLE;
        } else {
            quantityVisibility = 0;
        }
        String zeroCountString;
        String nonZeroCountString;
        // Either branch bit asks for the count text. It is built once from the item with the
        // current consultMode and passed to the resource chosen by that bit; a null item gives
        // null as the format argument.
        if ((dirtyFlags & 0x1800000000L) != 0L) {
            // read item.getCountText(group.totalCount)
            String itemCountText = item != null ? item.getCountText(groupTotalCount) : null;
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                zeroCountString = nameText.getResources().getString(2131886784, itemCountText);
            } else {
                zeroCountString = null;
            }
            nonZeroCountString = (dirtyFlags & 0x800000000L) != 0L ? nameText.getResources().getString(2131886344, itemCountText) : null;
        } else {
            zeroCountString = null;
            nonZeroCountString = null;
        }
        long countFlags = dirtyFlags & 0x400007L;
        // When no count input changed, countString stays null, but nameText is also left alone
        // because the same countFlags guards the write below.
        String countString = countFlags != 0L ? (groupTotalCountZero ? zeroCountString : nonZeroCountString) : null;
        // From here each view is written under the same mask that guarded computing its value, so
        // a view is touched only when one of its inputs changed or on the first pass.
        if ((dirtyFlags & 0x400022L) != 0L) {
            TyreDetailState.setGripIcon(this.brandLogo, itemQuantity);
        }
        if ((dirtyFlags & 0x500002L) != 0L) {
            this.seasonIcon.setVisibility(cooperationIconVisibility);
        }
        if ((dirtyFlags & 0x600002L) != 0L) {
            TyreDetailState.setTyreIcon(this.seasonIcon, itemCooperationCount);
        }
        if ((dirtyFlags & 0x400012L) != 0L) {
            TyreDetailState.loadTyreImage(this.wetIcon, itemImageUrl);
        }
        // snowIcon shows the manufacturer logo and speedText shows the manufacturer name; the
        // visibilities computed above keep them exclusive.
        if ((dirtyFlags & 0x40000aL) != 0L) {
            this.snowIcon.setVisibility(manufacturerLogoVisibility);
            TyreDetailState.loadImage(this.snowIcon, itemManufacturerImage);
            this.speedText.setVisibility(manufacturerNameVisibility);
        }
        if ((dirtyFlags & 0x410002L) != 0L) {
            this.fuelIcon.setVisibility(winterIconVisibility);
        }
        if ((dirtyFlags & 0x408002L) != 0L) {
            TyreDetailState.setTypeIcon(this.noiseIcon, itemTyreType);
        }
        if ((dirtyFlags & 0x400102L) != 0L) {
            BindingAdapters.setText(this.sizeText, itemExtraDescription);
            this.sizeText.setVisibility(extraDescriptionVisibility);
        }
        if ((dirtyFlags & 0x400082L) != 0L) {
            BindingAdapters.setText(this.widthText, itemDescription);
        }
        if ((dirtyFlags & 0x404002L) != 0L) {
            BindingAdapters.setText(this.ratioText, discountString);
        }
        // ratioText and loadIndexText share one visibility, so the discount and the price appear
        // and disappear together.
        if ((dirtyFlags & 0x402007L) != 0L) {
            this.ratioText.setVisibility(priceVisibility);
            this.loadIndexText.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x420002L) != 0L) {
            BindingAdapters.setText(this.diameterText, itemEnergyLabel);
        }
        if ((dirtyFlags & 0x401002L) != 0L) {
            BindingAdapters.setText(this.loadIndexText, priceString);
        }
        if ((dirtyFlags & 0x400202L) != 0L) {
            BindingAdapters.setText(this.speedText, manufacturerNameString);
        }
        if ((dirtyFlags & 0x400002L) != 0L) {
            BindingAdapters.setText(this.priceText, itemQuantityText);
        }
        if ((dirtyFlags & 0x400c02L) != 0L) {
            this.priceText.setVisibility(quantityVisibility);
        }
        if (countFlags != 0L) {
            BindingAdapters.setText(this.nameText, countString);
        }
        if ((dirtyFlags & 0x400042L) != 0L) {
            BindingAdapters.setText(this.brandText, itemProfileName);
        }
        if ((dirtyFlags & 0x480002L) != 0L) {
            BindingAdapters.setText(this.ratingText, itemNoiseLabel);
        }
        if ((dirtyFlags & 0x440002L) != 0L) {
            BindingAdapters.setText(this.countText, itemWetGripLabel);
        }
    }

    /**
     * Bits 0 to 21 record single property changes and bit 22 forces a full pass. After
     * construction the field only receives bits 0 to 22, while branch bits live in
     * executeBindings' local copy. Every read and write of the field takes synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
