/*
 * Binds a CompactItemViewModel's icon source and three texts into views under a ScrollView root.
 * The constructor, setViewModel and the registered model's field changes record pending work as
 * dirty bits, and each path calls requestRebind. executeBindings takes and zeroes the bits under
 * the lock. It rereads only the model values whose view mask intersects them and writes those
 * through CompactItemViewModel.setIcon and BindingAdapters.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import binding.BindingUtil;
import binding.Bindable;
import binding.BindingAdapters;
import items.CompactItemViewModel;

/**
 * Binds one CompactItemViewModel to an icon and three text views; each dirty bit stands for one
 * source of change so only affected views are rewritten.
 */
public final class ReviewBinding extends CompactItemBindingBase {
    /**
     * Maps 13 layout ids to slots 5 to 17 of the array mapBindings returns.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bits: 0x1 model replaced or field 0, 0x2 field 9, 0x4 field 86, 0x8 field 87, 0x10 field 88,
     * 0x20 initial bind. The constructor replaces the -1 start value with 0x20.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(2131297219, 5);
        VIEW_IDS.put(2131297017, 6);
        VIEW_IDS.put(2131296855, 7);
        VIEW_IDS.put(2131296856, 8);
        VIEW_IDS.put(2131297016, 9);
        VIEW_IDS.put(2131297151, 10);
        VIEW_IDS.put(2131296510, 11);
        VIEW_IDS.put(2131296335, 12);
        VIEW_IDS.put(2131296338, 13);
        VIEW_IDS.put(2131297438, 14);
        VIEW_IDS.put(2131296528, 15);
        VIEW_IDS.put(2131296823, 16);
        VIEW_IDS.put(2131296652, 17);
    }

    public ReviewBinding(final View view) {
        // 18 slots are requested: slot 0 holds the ScrollView root, slots 1 to 4 the bound views,
        // and the rest come from VIEW_IDS.
        this(view, BindingUtil.mapBindings(view, 18, VIEW_IDS));
    }
    private ReviewBinding(final View view, final Object[] bindings) {
        // Slots 1 to 4 must stay in this order (icon, primary, secondary, tertiary) to match the
        // base constructor's parameters.
        super(view, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.icon.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(view);
        synchronized(this) {
            // 0x20 is part of every view mask, so the first pass fills all four views even before
            // a model is set.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under one lock keeps a change that arrives mid-bind for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String icon = null;
        CompactItemViewModel viewModel = this.viewModel;
        String primaryText = null;
        String tertiaryText = null;
        String secondaryText = null;

        // 0x3f covers all six bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Masks: icon 0x23, primary 0x25, secondary 0x29, tertiary 0x31; 0x1 and 0x20 belong
            // to all of them.
            if (((dirtyFlags & 0x23L) != 0)) {
                // With a null model every value stays null and is still passed to the setters
                // below.
                if (viewModel != null) {
                    // read viewModel.iconSource
                    icon = viewModel.iconSource.get();
                }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.primaryText
                    primaryText = viewModel.primaryText;
                }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.tertiaryText
                    tertiaryText = viewModel.tertiaryText;
                }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.secondaryText
                    secondaryText = viewModel.secondaryText;
                }
            }
        }
        // For example, a field-88 change sets 0x10; only 0x31 matches, so tertiaryText is
        // rewritten and the other three views keep their content.
        if ((dirtyFlags & 0x23L) != 0) {
            CompactItemViewModel.setIcon(this.icon, icon);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setText(this.primaryText, primaryText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setText(this.secondaryText, secondaryText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setText(this.tertiaryText, tertiaryText);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work until executeBindings zeroes the field.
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
        // Only slot 0, the one setViewModel registers, is dispatched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CompactItemViewModel) object, fieldId);
        }
        return false;
    }
    // field ids come from the generated binding id table
    private boolean onChangeViewModel(final CompactItemViewModel viewModel, final int fieldId) {
        // Unlisted field ids return false, so those changes cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setViewModel(final CompactItemViewModel viewModel) {
        // Slot 0 must match the localFieldId that onFieldChange checks, or later field changes
        // would not reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 85 matches setVariable; the 0x1 bit just set makes all four views refresh.
        notifyPropertyChanged(85);
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Bindable variable) {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type under id 85 fails the cast.
        if (85 == variableId) {
            setViewModel((CompactItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
