/*
 * Binds a tyre offer and a tyre detail state to the views of one detail layout. The setters and
 * the change callbacks only OR bits into the shared dirtyFlags word and ask for a rebind, and
 * executeBindings() later takes and clears that word under the same lock and writes only the views
 * whose bits were set. Offer changes use bit 0x1 and the bits from 0x4 to 0x100, spec changes use
 * bit 0x2 and the bits from 0x200 to 0x10000, and bit 0x20000 marks the first full pass. During a
 * pass, higher bits are added to the local copy to record derived choices, such as whether there
 * are items or whether the quantity is over the limit. Each setter registers the new object under
 * a local field id, and onFieldChange() uses that id to tell which object changed.
 */
package app.databinding;

import binding.Bindable;
import binding.BindingUtil;
import binding.BindingAdapters;
import zensalor.TyreOffer;
import app.search.TyreDetailState;

import ag.saitow.tyres.android.views.SquareImageView;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Data-binding class for a tyre detail view. Each input (the whole offer, the whole spec, or one
 * of their observable fields) owns one bit in dirtyFlags, and executeBindings() re-applies only the views whose
 * bits are set.
 */
public final class TyreDetailBinding2 extends BaseBinding2 {
    // view id -> index into the bindings array
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Holds every pending change bit, and each read or write of it is made under the lock on this
     * object. The starting value of -1 has every bit set, but the constructor replaces it with
     * 0x20000 before the first pass.
     */
    public long dirtyFlags = -1L;

    static {
        // Looks up slots 19 to 53 of the 54-slot array by view id. Only slots 0 to 18 are passed
        // on to the base constructor below.
        viewIdIndex.put(2131297161, 19);
        viewIdIndex.put(2131296931, 20);
        viewIdIndex.put(2131296554, 21);
        viewIdIndex.put(2131296493, 22);
        viewIdIndex.put(2131296760, 23);
        viewIdIndex.put(2131296661, 24);
        viewIdIndex.put(2131297353, 25);
        viewIdIndex.put(2131297287, 26);
        viewIdIndex.put(2131297288, 27);
        viewIdIndex.put(2131297279, 28);
        viewIdIndex.put(2131296492, 29);
        viewIdIndex.put(2131297294, 30);
        viewIdIndex.put(2131297301, 31);
        viewIdIndex.put(2131297303, 32);
        viewIdIndex.put(2131296746, 33);
        viewIdIndex.put(2131297290, 34);
        viewIdIndex.put(2131297291, 35);
        viewIdIndex.put(2131296494, 36);
        viewIdIndex.put(2131297424, 37);
        viewIdIndex.put(2131296748, 38);
        viewIdIndex.put(2131296784, 39);
        viewIdIndex.put(2131296776, 40);
        viewIdIndex.put(2131296480, 41);
        viewIdIndex.put(2131297365, 42);
        viewIdIndex.put(2131297389, 43);
        viewIdIndex.put(2131297274, 44);
        viewIdIndex.put(2131297388, 45);
        viewIdIndex.put(2131296472, 46);
        viewIdIndex.put(2131296809, 47);
        viewIdIndex.put(2131296498, 48);
        viewIdIndex.put(2131296779, 49);
        viewIdIndex.put(2131297367, 50);
        viewIdIndex.put(2131297366, 51);
        viewIdIndex.put(2131297369, 52);
        viewIdIndex.put(2131297368, 53);
    }

    public TyreDetailBinding2(final View view) {
        // The array has one slot for each view found in the layout, so it must be at least as long
        // as the highest index used here (53) plus one.
        this(view, BindingUtil.mapBindings(view, 54, viewIdIndex));
    }

    private TyreDetailBinding2(final View root, final Object[] objects) {
        // Slot 0 is the root layout. The other views come from slots 1 to 18, and the base class
        // gets null for each view position this layout does not fill.
        super(root, null, null, (ImageView) objects[17], (ImageView) objects[10], (ImageView) objects[11], (ImageView) objects[13], (ImageView) objects[15], (ImageView) objects[6], (SquareImageView) objects[1], (ImageView) objects[5], null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (View) objects[0], null, (RecyclerView) objects[14], (TextView) objects[12], (TextView) objects[2], (TextView) objects[7], (TextView) objects[16], (TextView) objects[3], (TextView) objects[4], (TextView) objects[18], (TextView) objects[9], (TextView) objects[8]);
        // Clears the tag on every bound view so that no tag read during the mapping stays on a
        // live view.
        gripIcon.setTag(null);
        tyreIcon.setTag(null);
        flagIcon.setTag(null);
        premiumIcon.setTag(null);
        shippingIcon.setTag(null);
        winterIcon.setTag(null);
        tyreImage.setTag(null);
        typeIcon.setTag(null);
        rootLayout.setTag(null);
        itemsList.setTag(null);
        displayNameLabel.setTag(null);
        ekPriceLabel.setTag(null);
        energyText.setTag(null);
        deliveryLabel.setTag(null);
        subtitleText.setTag(null);
        detailsText.setTag(null);
        stockLabel.setTag(null);
        wetGripText.setTag(null);
        noiseText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x20000 (bit 17) appears in every mask tested in executeBindings(), so this one bit forces the
            // first pass to set every view.
            this.dirtyFlags = 131072L;
        }
        // Requests a binding pass. The views are written later, in executeBindings().
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the flags and resets them in one locked step. A change that arrives while this
        // pass runs then sets bits in the fresh word and is picked up by the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads both inputs once into locals so the whole pass uses the same objects even if a
        // setter runs at the same time.
        final TyreOffer tyre = this.tyre;
        final TyreDetailState spec = this.spec;
        // 8 is View.GONE, so the winter icon stays hidden unless the spec status is exactly 1.
        int statusVisibility = 8;
        String summary;
        int hasItems;
        int quantityOverLimit;
        Drawable image;
        String imageDescription;
        String details;
        int iconResource;
        int itemsVisibility;
        int quantity;
        int tyreIconVisibility;
        String subtitle;
        String title;
        int highlightVisibility;
        // 0x201fd covers the offer bits (0x1 and 0x4 to 0x100) plus 0x20000. When none of them is
        // set, the values from the offer are left at the placeholder defaults below, and no write
        // that reads them runs.
        if ((0x201fdL & dirtyFlags) != 0L) {
            long offerDirty = dirtyFlags & 0x20001L;
            if (offerDirty != 0L) {
                ArrayList<String> items;
                boolean tyreIconShown;
                if (tyre != null) {
                    items = tyre.items;
                    summary = tyre.getSummary(getRoot().getContext());
                    iconResource = tyre.getIconResource();
                    tyreIconShown = tyre.isTyreIconVisible();
                } else {
                    items = null;
                    summary = null;
                    iconResource = 0;
                    tyreIconShown = false;
                }
                if (offerDirty != 0L) {
                    // Records which branch was taken only in the local copy of the flags
                    // (0x2000000 if shown, 0x1000000 if not). It never changes the stored field.
                    dirtyFlags |= tyreIconShown ? 33554432L : 16777216L;
                }
                // A null offer or a null list counts as zero items, so the list is hidden (8)
                // instead of failing.
                int itemCount = items != null ? items.size() : 0;
                tyreIconVisibility = tyreIconShown ? 0 : 8;
                if (itemCount > 0) {
                    hasItems = 1;
                } else {
                    hasItems = 0;
                }
                if ((dirtyFlags & 0x20001L) != 0L) {
                    // With items, this adds 0x20200000, which contains 0x20000000, the bit that
                    // later makes the pass build the items summary text. With no items, it adds
                    // 0x10100000 instead, so no summary is built and the fixed text is used.
                    dirtyFlags |= hasItems != 0 ? 538968064L : 269484032L;
                }
                if (hasItems == 0) {
                    itemsVisibility = 8;
                } else {
                    itemsVisibility = 0;
                }
            } else {
                // These placeholders are never shown, because every write that uses them is gated
                // by the same 0x20001 mask that was clear here.
                summary = null;
                hasItems = 0;
                tyreIconVisibility = 0;
                iconResource = 0;
                itemsVisibility = 0;
            }
            // Reacts to the highlighted field (0x80), to a new offer (0x1) or to the first pass. A
            // null offer counts as not highlighted, so the premium icon is hidden.
            long highlightDirty = dirtyFlags & 0x20081L;
            if (highlightDirty != 0L) {
                boolean highlighted;
                if (tyre != null) {
                    highlighted = tyre.highlighted;
                } else {
                    highlighted = false;
                }
                if (highlightDirty != 0L) {
                    dirtyFlags |= highlighted ? 8388608L : 4194304L;
                }
                if (!highlighted) {
                    highlightVisibility = 8;
                } else {
                    highlightVisibility = 0;
                }
            } else {
                highlightVisibility = 0;
            }
            long quantityDirty = dirtyFlags & 0x20101L;
            if (quantityDirty != 0L) {
                if (tyre != null) {
                    quantity = tyre.quantity;
                } else {
                    quantity = 0;
                }
                // The limit is strict. For example, a quantity of 20 gives 0 and keeps the plain
                // count, while 21 gives 1 and adds 0x8000000, which makes the stock label use the
                // over-limit text.
                if (quantity > 20) {
                    quantityOverLimit = 1;
                } else {
                    quantityOverLimit = 0;
                }
                if (quantityDirty != 0L) {
                    if (quantityOverLimit != 0) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                quantity = 0;
                quantityOverLimit = 0;
            }
            // The image drawable is built from the offer's imageName only when the image field
            // (0x40), the whole offer or the first pass is dirty. getImage is given the root
            // view's context.
            if ((dirtyFlags & 0x20041L) != 0L) {
                String imageName = tyre != null ? tyre.imageName : null;
                if (tyre != null) {
                    image = tyre.getImage(getRoot().getContext(), imageName);
                } else {
                    image = null;
                }
            } else {
                image = null;
            }
            // Like the subtitle, details and title lines below, the value is read only if its own
            // field bit, the whole-offer bit or the first-pass bit is set, and it is null
            // otherwise.
            imageDescription = (dirtyFlags & 0x20021L) != 0L && tyre != null ? tyre.imageDescription : null;
            if ((dirtyFlags & 0x20009L) != 0L && tyre != null) {
                subtitle = tyre.subtitle;
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x20011L) != 0L && tyre != null) {
                details = tyre.details;
            } else {
                details = null;
            }
            if ((dirtyFlags & 0x20005L) != 0L && tyre != null) {
                title = tyre.title;
            } else {
                title = null;
            }
        } else {
            title = null;
            summary = null;
            image = null;
            imageDescription = null;
            subtitle = null;
            details = null;
            highlightVisibility = 0;
            tyreIconVisibility = 0;
            iconResource = 0;
            hasItems = 0;
            quantityOverLimit = 0;
            itemsVisibility = 0;
            quantity = 0;
        }
        String type;
        String specInfo;
        String specSize;
        String specName;
        String imageUrl;
        int tyreType;
        int grip;
        // 0x3fe02 covers the whole-spec bit 0x2, the spec field bits 0x200 to 0x10000 and 0x20000.
        // Each read inside it also needs its own field bit or 0x20002.
        if ((dirtyFlags & 0x3fe02L) != 0L) {
            if ((dirtyFlags & 0x21002L) != 0L && spec != null) {
                specName = spec.name;
            } else {
                specName = null;
            }
            // The status decides whether the winter icon is shown. A null spec gives status 0,
            // which keeps the icon hidden.
            long statusDirty = dirtyFlags & 0x20802L;
            if (statusDirty != 0L) {
                int status;
                if (spec != null) {
                    status = spec.status;
                } else {
                    status = 0;
                }
                int statusActive;
                if (status == 1) {
                    statusActive = 1;
                } else {
                    statusActive = 0;
                }
                if (statusDirty != 0L) {
                    // Like the other branch markers, this is set only in the local copy (0x80000
                    // for active, 0x40000 for not), and later steps do not test it.
                    dirtyFlags |= statusActive != 0 ? 524288L : 262144L;
                }
                if (statusActive != 0) {
                    statusVisibility = 0;
                }
            } else {
                // Not applied, because the winter icon is written only when the status mask
                // 0x20802 is set.
                statusVisibility = 0;
            }
            if ((dirtyFlags & 0x22002L) != 0L && spec != null) {
                specSize = spec.size;
            } else {
                specSize = null;
            }
            if ((dirtyFlags & 0x24002L) != 0L && spec != null) {
                specInfo = spec.info;
            } else {
                specInfo = null;
            }
            if ((dirtyFlags & 0x20202L) != 0L && spec != null) {
                imageUrl = spec.imageUrl;
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0x30002L) != 0L && spec != null) {
                grip = spec.grip;
            } else {
                grip = 0;
            }
            if ((dirtyFlags & 0x28002L) != 0L && spec != null) {
                // The spec's cooperationCount is the value passed to setTyreIcon, and 0 is used
                // when the spec is null.
                tyreType = spec.cooperationCount;
            } else {
                tyreType = 0;
            }
            if ((dirtyFlags & 0x20402L) != 0L && spec != null) {
                type = spec.type;
            } else {
                type = null;
            }
        } else {
            imageUrl = null;
            specSize = null;
            type = null;
            specName = null;
            specInfo = null;
            grip = 0;
            tyreType = 0;
            statusVisibility = 0;
        }
        String itemsSummary;
        // 0x20000000 can only be set by the items branch above, so the summary is built only when
        // the offer has at least one item.
        if ((dirtyFlags & 0x20000000L) != 0L && tyre != null) {
            itemsSummary = tyre.getItemsText(getRoot().getContext());
        } else {
            itemsSummary = null;
        }
        String quantityString;
        // 0x4000000 was added only when the quantity was at or under 20. For example, a quantity
        // of 5 is turned into "5" and put into the stock string resource.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            String quantityValue = String.valueOf(quantity);
            quantityString = stockLabel.getResources().getString(2131886970, quantityValue);
        } else {
            quantityString = null;
        }
        // Repeats the mask here because the flags above now also hold the marker bits. Only the
        // offer, quantity and first-pass bits decide whether the stock label is written.
        long quantityDirty = dirtyFlags & 0x20101L;
        if (quantityDirty != 0L) {
            // Over the limit, the same format resource gets a second string resource in place of
            // the number.
            if (quantityOverLimit != 0) {
                quantityString = stockLabel.getResources().getString(2131886970, stockLabel.getResources().getString(2131886649));
            }
        } else {
            // With no quantity change, the label is not written, so clearing the value keeps a
            // stale string from being kept.
            quantityString = null;
        }
        long offerDirty = dirtyFlags & 0x20001L;
        // without items a fixed text is shown instead of the items summary
        String itemsLabel = offerDirty != 0L ? hasItems != 0 ? itemsSummary : deliveryLabel.getResources().getString(2131886729) : null;
        // Uses the grip bit 0x10000 together with the whole-spec and first-pass bits. With a null
        // spec, the icon gets grip 0.
        if ((dirtyFlags & 0x30002L) != 0L) {
            TyreDetailState.setGripIcon(gripIcon, grip);
        }
        // These five writes depend only on the offer as a whole, so they run for a new offer or on
        // the first pass but not for single field changes.
        if (offerDirty != 0L) {
            tyreIcon.setVisibility(tyreIconVisibility);
            // With a null offer, the resource id is 0, and it is passed to setImageResource as it
            // is.
            shippingIcon.setImageResource(iconResource);
            itemsList.setVisibility(itemsVisibility);
            BindingAdapters.setText(displayNameLabel, summary);
            BindingAdapters.setText(deliveryLabel, itemsLabel);
        }
        if ((dirtyFlags & 0x28002L) != 0L) {
            TyreDetailState.setTyreIcon(tyreIcon, tyreType);
        }
        // The content description is skipped when BindingUtil.SDK_INT is below 4, which is the
        // platform level where View.setContentDescription exists.
        if ((dirtyFlags & 0x20021L) != 0L && BindingUtil.SDK_INT >= 4) {
            flagIcon.setContentDescription(imageDescription);
        }
        if ((dirtyFlags & 0x20041L) != 0L) {
            flagIcon.setImageDrawable(image);
        }
        if ((dirtyFlags & 0x20081L) != 0L) {
            premiumIcon.setVisibility(highlightVisibility);
        }
        if ((dirtyFlags & 0x20802L) != 0L) {
            winterIcon.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x20202L) != 0L) {
            // Passes the spec's imageUrl, or null when the spec is null, to the shared loader of
            // TyreDetailState.
            TyreDetailState.loadImage(tyreImage, imageUrl);
        }
        if ((dirtyFlags & 0x20402L) != 0L) {
            TyreDetailState.setTypeIcon(typeIcon, type);
        }
        if ((0x20005L & dirtyFlags) != 0L) {
            BindingAdapters.setText(ekPriceLabel, title);
        }
        if ((dirtyFlags & 0x21002L) != 0L) {
            BindingAdapters.setText(energyText, specName);
        }
        if ((0x20009L & dirtyFlags) != 0L) {
            BindingAdapters.setText(subtitleText, subtitle);
        }
        if ((0x20011L & dirtyFlags) != 0L) {
            BindingAdapters.setText(detailsText, details);
        }
        // Reuses the mask taken above, so the stock label is written with either the plain count
        // or the over-limit text, never with a value from an earlier pass.
        if (quantityDirty != 0L) {
            BindingAdapters.setText(stockLabel, quantityString);
        }
        if ((dirtyFlags & 0x24002L) != 0L) {
            BindingAdapters.setText(wetGripText, specInfo);
        }
        if ((dirtyFlags & 0x22002L) != 0L) {
            BindingAdapters.setText(noiseText, specSize);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }


    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            final TyreDetailState changedSpec = (TyreDetailState) o;
            // Field id 0 marks the whole spec as changed (0x2), which lets every spec-driven view
            // refresh. Each other known field sets one bit from 0x200 to 0x10000.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            if (fieldId == 46) {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                    return true;
                }
            }
            if (fieldId == 82) {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                    return true;
                }
            }
            if (fieldId == 47) {
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                    return true;
                }
            }
            if (fieldId == 31) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                    return true;
                }
            }
            if (fieldId == 90) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                    return true;
                }
            }
            if (fieldId == 71) {
                synchronized (this) {
                    this.dirtyFlags |= 0x4000L;
                    return true;
                }
            }
            if (fieldId == 14) {
                synchronized (this) {
                    this.dirtyFlags |= 0x8000L;
                    return true;
                }
            }
            if (fieldId == 79) {
                synchronized (this) {
                    this.dirtyFlags |= 0x10000L;
                    return true;
                }
            }
            // An unknown spec field returns false and sets no bit, so no rebind follows.
            return false;
        }
        else {
            final TyreOffer changedTyre = (TyreOffer) o;
            return this.onTyreChange(fieldId);
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Bindable variable) {
        if (28 == variableId) {
            setTyre((TyreOffer) variable);
        } else {
            if (84 != variableId) {
                return false;
            }
            setSpec((TyreDetailState) variable);
        }
        return true;
    }


    public final boolean onTyreChange(final int fieldId) {
        // Each offer field sets only its own bit, so executeBindings() touches only the dependent views. For
        // example, field 48 (highlighted) sets 0x80 and updates only the highlight icon.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 30) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 32) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 16) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 17) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == 79) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSpec(final TyreDetailState spec) {
        // Registers the new spec under local id 1 before storing it, so later field changes reach
        // the spec branch of onFieldChange. Then the whole-spec bit is set and a rebind is
        // requested.
        this.updateRegistration(1, spec);
        this.spec = spec;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(84);
        this.requestRebind();
    }

    @Override
    public final void setTyre(final TyreOffer tyre) {
        // Registers the offer under local id 0, stores it, sets the whole-offer bit 0x1, notifies
        // id 28 and then requests a rebind, so every offer-driven view is written on the next
        // pass.
        this.updateRegistration(0, tyre);
        this.tyre = tyre;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(28);
        this.requestRebind();
    }
}
