/*
 * Shows an AttributeItem's label as a translated string, looking up the string resource built from
 * "attribute_" and the label. Setting the item or a change to it ORs bits into dirtyFlags, and
 * executeBindings takes and clears the mask and redoes the lookup when any of the three low bits
 * is set.
 */
package app.databinding;

import ag.saitow.tyres.android.details.exceptions.AttributeNotTranslatedException;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.functions.StringHelper;
import binding.Bindable;
import zensalor.AttributeItem;

public final class AttributeTextBinding extends SingleTextBinding {
    /**
     * Maps a layout view id to index 2 of the array mapBindings builds, where the icon view is
     * found.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public AttributeTextBinding(View root) {
        this(root, mapBindings(root, 3, viewIndexMap));
    }

    private AttributeTextBinding(View root, Object[] views) {
        super(root, (TextView) views[1]);
        ImageView iconView = (ImageView) views[2];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Bit 4 is set only here, for the first bind, and the 7L mask in executeBindings accepts
        // it like bits 1 and 2.
        synchronized (this) { this.dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AttributeItem item = this.attribute;
        flags &= 7L;
        String label = null;
        if(flags != 0) {
            if(item != null) { label = item.label; }
        }

        if(flags != 0) {
            TextView view = this.valueView;
            Context context = view.getContext();
            int identifier = context.getResources()
                    .getIdentifier(StringHelper.concat("attribute_", label), "string", context.getPackageName());
            // Without a matching string the text is cleared rather than left stale, and the miss
            // is reported without crashing.
            if (identifier > 0) {
                view.setText(identifier);
            } else {
                view.setText(null);
                // Report the missing translation as a non-fatal error.
                AttributeNotTranslatedException exception = new AttributeNotTranslatedException(label);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending = true;
        synchronized(this) {
            if(this.dirtyFlags == 0L) {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if(localFieldId != 0) { return false; }
        AttributeItem item = (AttributeItem) object;
        // Field id 0 (whole item) marks bit 1 and field 5 marks bit 2; both rerun the same lookup.
        if(fieldId == 0) {
            synchronized(this) { this.dirtyFlags |= 1L; }
        } else {
            if(fieldId != 5) {
                return false;
            }
            synchronized(this) { this.dirtyFlags |= 2L; }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Bindable value) {
        boolean handled = true;
        if(89 == variableId) {
            this.setAttribute((AttributeItem) value);
        } else { handled = false; }

        return handled;
    }

    @Override
    public final void setAttribute(AttributeItem attributeItem) {
        // Registering in slot 0 makes the new item's changes arrive in onFieldChange as local
        // field 0.
        this.updateRegistration(0, attributeItem);
        this.attribute = attributeItem;
        synchronized(this) { this.dirtyFlags |= 1L; }
        this.notifyPropertyChanged(89);
        this.requestRebind();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131296763, 2);
    }
}
