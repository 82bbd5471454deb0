/*
 * Shows a badge with an icon, a title and a subtitle, all picked from the item's message string.
 * Three paths set bits in dirtyFlags: the constructor, setItem and onFieldChange, which receives
 * changes from the item registered in slot 0. Each of them then calls requestRebind.
 * executeBindings takes and clears those bits under the object lock, then re-reads item.message.
 * It maps the message to three resource ids through parallel switches and writes them into icon,
 * titleView and subtitleView. hasPendingBindings reports whether any bit is still waiting.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingUtil;
import binding.Bindable;
import app.premium.PremiumBaseState;

public final class DeliveryBadgeBinding extends ItemBadgeBinding {
    /**
     * Maps a layout view id to its slot in the array returned by mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 0x1 means the item was replaced or changed as a whole (field 0), 0x2 means its field 4
     * changed, and 0x4 means the initial bind. The -1 initializer is overwritten in the
     * constructor.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(2131297158, 4);
    }

    public DeliveryBadgeBinding(final View view) {
        // mapBindings fills an array of 5 slots; the private constructor reads slots 0 to 3.
        this(view, BindingUtil.mapBindings(view, 5, VIEW_IDS));
    }
    private DeliveryBadgeBinding(final View view, final Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and slots 1 to 3 are the icon and the two text
        // views handed to ItemBadgeBinding.
        super(view, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Only the initial-bind bit is set, so the first executeBindings pass fills all three
        // views even before any item is set.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives during binding
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PremiumBaseState item = this.item;
        String itemMessage = null;

        // Every bit that can be set here lies inside 0x7, so any pending change rebinds all three
        // views together.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.message
                itemMessage = item.message;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            int iconRes;
            // A null item or a null message becomes "" so the string switches below don't throw;
            // "" falls through to the defaults.
            if (itemMessage == null) {
                itemMessage = "";
            }
            // An unknown message, for example "" from a null item, gets the default icon. Each of
            // the six named messages gets its own icon.
            switch(itemMessage) {
                case "itemBestPrice" : {
                    iconRes = 2131231103;
                    break;
                }
                case "itemBuyerProtection" : {
                    iconRes = 2131231104;
                    break;
                }
                case "itemFreeSmallDelivery" : {
                    iconRes = 2131231106;
                    break;
                }
                case "itemCombined" : {
                    iconRes = 2131231105;
                    break;
                }
                case "itemMobileApps" : {
                    iconRes = 2131231107;
                    break;
                }
                case "itemPriorityDelivery" : {
                    iconRes = 2131231108;
                    break;
                }
                default : {
                    iconRes = 2131231101;
                }
            }
            this.icon.setImageResource(iconRes);

            // buyer protection shares the default texts
            int titleRes;
            // Cases itemBestPrice, itemFreeSmallDelivery, itemCombined, itemMobileApps and
            // itemPriorityDelivery have their own title; everything else lands in default.
            switch(itemMessage) {
                case "itemBestPrice" : {
                    titleRes = 2131886794;
                    break;
                }
                case "itemFreeSmallDelivery" : {
                    titleRes = 2131886802;
                    break;
                }
                case "itemCombined" : {
                    titleRes = 2131886799;
                    break;
                }
                case "itemMobileApps" : {
                    titleRes = 2131886804;
                    break;
                }
                case "itemPriorityDelivery" : {
                    titleRes = 2131886807;
                    break;
                }
                default : {
                    titleRes = 2131886797;
                }
            }
            this.titleView.setText(titleRes);

            int subtitleRes;
            // Follows the same case set as the title switch, so a message always gets a title and
            // subtitle from the same branch.
            switch(itemMessage) {
                case "itemBestPrice" : {
                    subtitleRes = 2131886793;
                    break;
                }
                case "itemFreeSmallDelivery" : {
                    subtitleRes = 2131886801;
                    break;
                }
                case "itemCombined" : {
                    subtitleRes = 2131886798;
                    break;
                }
                case "itemMobileApps" : {
                    subtitleRes = 2131886803;
                    break;
                }
                case "itemPriorityDelivery" : {
                    subtitleRes = 2131886806;
                    break;
                }
                default : {
                    subtitleRes = 2131886796;
                }
            }
            this.subtitleView.setText(subtitleRes);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any setItem or
        // field change that has not been bound yet.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @SuppressWarnings("unchecked")
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Only local slot 0 is registered (by setItem), so changes from any other slot are
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PremiumBaseState) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 sets 0x1 and field 4 sets 0x2. It returns true only when a bit was set; other field
     * ids are ignored and no rebind is needed.
     */
    private boolean onChangeItem(final PremiumBaseState item, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setItem(final PremiumBaseState item) {
        // Registering the item in slot 0 routes its later field changes to onFieldChange. Setting
        // null is allowed and leads to the default badge.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable matches, then asks for a rebind to apply bit
        // 0x1.
        notifyPropertyChanged(64);
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Bindable variable) {
        // Only id 64 is accepted; a value of another type under that id fails the cast. Any other
        // id returns false and changes nothing.
        boolean variableSet = true;
        if (64 == variableId) {
            setItem((PremiumBaseState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
