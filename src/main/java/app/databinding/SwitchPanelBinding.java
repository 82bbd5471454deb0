/*
 * Binds an ItemPresenter to a FrameLayout-rooted layout with text views, an image, an input field,
 * a submit button and a switch. setPresenter subscribes to the presenter under local id 0, and
 * onFieldChange turns each presenter property id into its own dirty bit; executeBindings then
 * reads and writes only the values whose masks hit the set bits. The switch is two-way: its one
 * listener slot holds a CheckedChangeAdapter built from PanelCheckListener, which calls the
 * presenter's onSwitchChanged, and checkedCallback, which passes isChecked to setChecked. After
 * construction the dirty flags are only read or written under the object's lock.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;
import ag.saitow.tyres.android.views.SquareImageView;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import binding.BindingUtil;
import binding.Bindable;
import binding.SelectionCallback;
import binding.BindingAdapters;
import binding.CheckedChangeAdapter;
import app.presenter.ItemPresenter;

public final class SwitchPanelBinding extends AbstractCartItemBinding
{
    /**
     * Seven view ids map to slots 9–15 of the 16-slot array; slots 0–8 have no entry here but are
     * cast and used by the constructor, so mapBindings must fill them.
     */
    public static final SparseIntArray sViewIdToIndex;
    /**
     * Created on the first bind that has a presenter, then reused; each such bind repoints its
     * value.
     */
    public PanelCheckListener checkListener;
    // Writes the switch state back to the presenter (two-way binding).
    public final SelectionCallback checkedCallback = new SelectionCallback() {
        @Override
        public final void onSelectionChanged() {
            final AbstractCartItemBinding binding = SwitchPanelBinding.this;
            final boolean checked = binding.switchView.isChecked();
            final ItemPresenter presenter = binding.presenter;
            if (presenter != null) {
                presenter.setChecked(checked);
            }
        }
    };
    /**
     * Bits 0x1–0x100 flag presenter changes and 0x200 the initial bind; every mask in
     * executeBindings includes 0x201, so a new presenter or the first pass refreshes every view.
     */
    public long dirtyFlags = -1L;
    
    static {
        (sViewIdToIndex = new SparseIntArray()).put(2131296520, 9);
        SwitchPanelBinding.sViewIdToIndex.put(2131296577, 10);
        SwitchPanelBinding.sViewIdToIndex.put(2131296716, 11);
        SwitchPanelBinding.sViewIdToIndex.put(2131296579, 12);
        SwitchPanelBinding.sViewIdToIndex.put(2131296331, 13);
        SwitchPanelBinding.sViewIdToIndex.put(2131296576, 14);
        SwitchPanelBinding.sViewIdToIndex.put(2131297004, 15);
    }
    
    public SwitchPanelBinding(final View view) {
        this(view, BindingUtil.mapBindings(view, 16, SwitchPanelBinding.sViewIdToIndex));
    }

    private SwitchPanelBinding(final View view, final Object[] mapBindings) {
        // Each slot is cast to a fixed view type, so a view of another type throws
        // ClassCastException here.
        super(view, (TextView)mapBindings[4], (TextView)mapBindings[13], (SquareImageView)mapBindings[6], (TextView)mapBindings[7], (View)mapBindings[9], (TextView)mapBindings[5], (TextView)mapBindings[14], (ImageView)mapBindings[10], (TextView)mapBindings[2], (SwitchCompat)mapBindings[8], (EditText)mapBindings[1], (ContentLoadingProgressBar)mapBindings[15], (LoadingButton)mapBindings[3]);
        final TextView detailLabel = (TextView)mapBindings[12];
        final TextView extraLabel = (TextView)mapBindings[11];
        // Tags are reset only on the root and the eight views executeBindings writes to.
        this.nameView.setTag((Object)null);
        this.imageView.setTag((Object)null);
        this.sizeView.setTag((Object)null);
        this.countView.setTag((Object)null);
        this.stockView.setTag((Object)null);
        this.switchView.setTag((Object)null);
        this.inputView.setTag((Object)null);
        ((FrameLayout)mapBindings[0]).setTag((Object)null);
        this.submitButton.setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            // If no presenter is set by the first pass, it runs every branch with nulls: texts
            // null, both visibilities 0 (View.VISIBLE), input disabled, and the switch left
            // unchecked with sizeView and imageView in their unchecked look.
            this.dirtyFlags = 512L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means bits set while views are
            // updated stay in the field for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemPresenter presenter = this.presenter;
        int checked = 0;
        int sizeColor = 0;
        int switchVisibility;
        String nameText;
        int submitVisibility;
        boolean inputEnabled;
        String countText;
        String inputText;
        String stockText;
        String s;
        Drawable d;
        PanelCheckListener checkListener;
        // Every mask below lies within 0x3FF, so if none of these ten bits is set no view is
        // touched.
        if ((dirtyFlags & 0x3FFL) != 0x0L) {
            // Each value is read only when its own bit or 0x201 is set; for example onFieldChange
            // with id 21 sets just 0x8, which hits only 0x209 and 0x3FF, so only stockText is read
            // and only stockView rewritten.
            switchVisibility = (dirtyFlags & 0x301L) != 0x0L && presenter != null ? presenter.switchVisibility : 0;
            nameText = (dirtyFlags & 0x221L) != 0x0L && presenter != null ? presenter.nameText : null;
            submitVisibility = (dirtyFlags & 0x211L) != 0x0L && presenter != null ? presenter.submitVisibility : 0;
            inputEnabled = (dirtyFlags & 0x203L) != 0x0L && presenter != null ? presenter.inputEnabled : false;
            countText = (dirtyFlags & 0x241L) != 0x0L && presenter != null ? presenter.countText : null;
            inputText = (dirtyFlags & 0x205L) != 0x0L && presenter != null ? presenter.inputText : null;
            stockText = (dirtyFlags & 0x209L) != 0x0L && presenter != null ? presenter.stockText : null;
            // Bit 0x80, set by property id 49, picks one of two strings, colors and drawables.
            final long checkedFlags = dirtyFlags & 0x281L;
            if (checkedFlags != 0x0L) {
                if (presenter != null) {
                    checked = presenter.checked ? 1 : 0;
                }
                if (checkedFlags != 0x0L) {
                    dirtyFlags |= checked != 0 ? 43008L : 21504L;
                }
                s = this.sizeView.getResources().getString(checked != 0 ? 2131886134 : 2131886511);
                sizeColor = BindingUtil.getColorFromResource(this.sizeView, checked != 0 ? 2131099691 : 2131100557);
                d = checked != 0 ? AppCompatResources.getDrawable(this.imageView.getContext(), 2131231158) : AppCompatResources.getDrawable(this.imageView.getContext(), 2131231159);
            }
            else {
                d = null;
                s = null;
            }
            // The listener is refreshed only for a new presenter or the first pass; with no
            // presenter it stays null.
            if ((dirtyFlags & 0x201L) != 0x0L && presenter != null) {
                checkListener = this.checkListener;
                if (checkListener == null) {
                    checkListener = new PanelCheckListener();
                    this.checkListener = checkListener;
                }
                checkListener.value = presenter;
            }
            else {
                checkListener = null;
            }
        }
        else {
            d = null;
            nameText = null;
            countText = null;
            inputText = null;
            s = null;
            checkListener = null;
            stockText = null;
            switchVisibility = 0;
            submitVisibility = 0;
            inputEnabled = false;
        }
        if ((dirtyFlags & 0x221L) != 0x0L) {
            BindingAdapters.setText(this.nameView, nameText);
        }
        if ((dirtyFlags & 0x281L) != 0x0L) {
            this.imageView.setBackground(d);
            BindingAdapters.setText(this.sizeView, s);
            this.sizeView.setTextColor(sizeColor);
            final SwitchCompat switchView = this.switchView;
            // setChecked is called only on a real difference, so the rebind after a user's own
            // toggle leaves the switch as it is.
            if ((switchView.isChecked() ? 1 : 0) != checked) {
                switchView.setChecked(checked != 0);
            }
        }
        if ((dirtyFlags & 0x241L) != 0x0L) {
            BindingAdapters.setText(this.countView, countText);
        }
        if ((dirtyFlags & 0x209L) != 0x0L) {
            BindingAdapters.setText(this.stockView, stockText);
        }
        if ((dirtyFlags & 0x301L) != 0x0L) {
            this.switchView.setVisibility(switchVisibility);
        }
        // A CompoundButton keeps one OnCheckedChangeListener, so the presenter listener and
        // checkedCallback go in together through one CheckedChangeAdapter; with no presenter the
        // adapter gets a null listener.
        if ((dirtyFlags & 0x201L) != 0x0L) {
            final CompoundButton switchView2 = this.switchView;
            final SelectionCallback checkedCallback = this.checkedCallback;
            if (checkedCallback == null) {
                switchView2.setOnCheckedChangeListener(checkListener);
            }
            else {
                switchView2.setOnCheckedChangeListener(new CheckedChangeAdapter(checkListener, checkedCallback));
            }
        }
        if ((dirtyFlags & 0x203L) != 0x0L) {
            this.inputView.setEnabled(inputEnabled);
        }
        if ((dirtyFlags & 0x205L) != 0x0L) {
            BindingAdapters.setText(this.inputView, inputText);
        }
        if ((dirtyFlags & 0x211L) != 0x0L) {
            this.submitButton.setVisibility(submitVisibility);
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
        // Only the presenter registered under local id 0 is observed.
        if (n != 0) {
            return false;
        }
        final ItemPresenter presenter = (ItemPresenter)o;
        // Each presenter property id marks its own dirty bit.
        if (n2 == 0) {
            // Property id 0 sets 0x1, the bit setPresenter uses, so every view is refreshed.
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
        }
        else if (n2 == 29) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
        }
        else if (n2 == 22) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
        }
        else if (n2 == 21) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
        }
        else if (n2 == 72) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
        }
        else if (n2 == 2) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
        }
        else if (n2 == 20) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
        }
        else if (n2 == 49) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
        }
        else {
            if (n2 != 80) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
        }
        return true;
    }
    
    @Override
    public final boolean setVariable(final int n, final Bindable bindable) {
        // Id 89 is the presenter; other ids return false, and a value of another type fails the
        // cast.
        if (89 == n) {
            this.setPresenter((ItemPresenter)bindable);
            return true;
        }
        return false;
    }
    
    @Override
    public final void setPresenter(final ItemPresenter presenter) {
        // 0x1 is flagged before requestRebind so the rebind it requests refreshes every view for
        // the new presenter.
        this.updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(89);
        this.requestRebind();
    }
    
    /**
     * Forwards each toggle to the presenter in value, which executeBindings sets before installing
     * the listener.
     */
    public static final class PanelCheckListener implements CompoundButton.OnCheckedChangeListener
    {
        public ItemPresenter value;
        
        @Override
        public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            this.value.onSwitchChanged(compoundButton, b);
        }
    }
}
