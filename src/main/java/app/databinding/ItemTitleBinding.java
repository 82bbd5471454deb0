/*
 * Fills one TextView with the string resource named by a MessageItem's messageId. setVariable with
 * id 45 keeps the item in the inherited rootLayout field, subscribes to it under local id 0 and
 * sets bit 0x1; onFieldChange sets that bit again when the item reports property 0.
 * executeBindings takes and clears the flags under the lock and rewrites the text only if bit 0x1
 * or the initial bit 0x2 is set.
 */
package app.databinding;

import binding.BindingUtil;
import binding.Bindable;
import binding.BindingAdapters;
import app.search.MessageItem;

import android.view.View;
import android.widget.TextView;

public final class ItemTitleBinding extends ConstraintBaseBinding
{
    public long dirtyFlags = -1L;
    public final TextView titleView;
    
    public ItemTitleBinding(final View view) {
        this(view, BindingUtil.mapBindings(view, 1, null));
    }

    private ItemTitleBinding(final View view, final Object[] mapBindings) {
        super(null, view, 1);
        (this.titleView = (TextView)mapBindings[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            // Bit 0x2 is set only here, so the first executeBindings writes the title, as null if
            // no item is bound yet.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MessageItem messageItem = (MessageItem)this.rootLayout;
        final long n = dirtyFlags & 0x3L;
        String string = null;
        // messageId must be a valid string resource id, or getString throws
        // Resources.NotFoundException.
        if (n != 0L && messageItem != null) {
            string = getRoot().getContext().getString(messageItem.messageId);
        }
        if (n != 0L) {
            BindingAdapters.setText(this.titleView, string);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        final MessageItem messageItem = (MessageItem)o;
        // Property ids other than 0 return false.
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final boolean setVariable(final int n, final Bindable bindable) {
        if (45 == n) {
            final MessageItem messageItem = (MessageItem)bindable;
            this.updateRegistration(0, messageItem);
            this.rootLayout = messageItem;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(45);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
