/*
 * Binds one ItemPresenter to a card row that holds texts, an image, a switch, an input field and a
 * submit button. setPresenter registers the presenter in local slot 0 and sets bit 0x1.
 * onFieldChange maps presenter property ids to bits 0x2 through 0x100. executeBindings takes and
 * clears the bits, reads each presenter value under its mask and writes the matching views. Switch
 * toggles travel back to the presenter through a CheckedChangeAdapter built from
 * OnCheckedChangeListenerImpl and switchCheckedListener. Bit 0x200, set by the constructor,
 * appears in every mask and forces a full rebind.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;
import ag.saitow.tyres.android.views.SquareImageView;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;

import binding.Bindable;
import binding.BindingUtil;
import binding.SelectionCallback;
import binding.BindingAdapters;
import binding.CheckedChangeAdapter;
import app.presenter.ItemPresenter;

public final class SwitchRowBindingImpl extends AbstractCartItemBinding {
    /**
     * Maps view ids to slots 9 to 15 of the bindings array. Some of these slots are passed to the
     * superclass, but their tags are not cleared.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Created on first use and then reused; executeBindings points it at the current presenter.
     */
    public OnCheckedChangeListenerImpl checkedChangeListener;
    // Pushes the switch state back into the presenter.
    public final SelectionCallback switchCheckedListener = new SelectionCallback() {
        @Override
        public final void onSelectionChanged() {
            // The switch state is read at callback time, and nothing happens while no presenter is
            // set.
            AbstractCartItemBinding binding = SwitchRowBindingImpl.this;
            boolean checked = binding.switchView.isChecked();
            ItemPresenter itemPresenter = binding.presenter;
            if (itemPresenter != null) {
                itemPresenter.setChecked(checked);
            }
        }
    };
    /**
     * Bit 0x1 stands for the presenter being replaced, 0x2 through 0x100 for single properties,
     * and 0x200 for a full rebind.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296520, 9);
        sparseIntArray.put(2131296577, 10);
        sparseIntArray.put(2131296716, 11);
        sparseIntArray.put(2131296579, 12);
        sparseIntArray.put(2131296331, 13);
        sparseIntArray.put(2131296576, 14);
        sparseIntArray.put(2131297004, 15);
    }

    public SwitchRowBindingImpl(View view) {
        this(view, BindingUtil.mapBindings(view, 16, viewsWithIds));
    }

    private SwitchRowBindingImpl(View view, Object[] bindings) {
        // bindings[0] is the root CardView. It is not passed to the superclass; only its tag is
        // cleared below.
        super(view, (TextView) bindings[4], (TextView) bindings[13], (SquareImageView) bindings[6], (TextView) bindings[7], (View) bindings[9], (TextView) bindings[5], (TextView) bindings[14], (ImageView) bindings[10], (TextView) bindings[2], (SwitchCompat) bindings[8], (EditText) bindings[1], (ContentLoadingProgressBar) bindings[15], (LoadingButton) bindings[3]);
        this.nameView.setTag(null);
        this.imageView.setTag(null);
        this.sizeView.setTag(null);
        this.stockView.setTag(null);
        this.countView.setTag(null);
        this.switchView.setTag(null);
        this.inputView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.submitButton.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 512 is 0x200, the full-rebind bit.
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Bindable value) {
        boolean handled;
        // Only variable id 89 is accepted; any other id returns false.
        if (89 == variableId) {
            setPresenter((ItemPresenter) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setPresenter(ItemPresenter itemPresenter) {
        // Slot 0 is the only registered slot, so onFieldChange rejects any other localFieldId.
        updateRegistration(0, itemPresenter);
        this.presenter = itemPresenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        ItemPresenter changedPresenter = (ItemPresenter) object;
        // For example, property id 49 sets 0x80, which only mask 0x281 contains, so just the
        // checked-state views are redone. Id 0 sets 0x1 and counts as a new presenter.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 80) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
    }

    // Each dirty bit marks a changed presenter property; the masks pick which views get refreshed.
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps changes that arrive during the
            // pass for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemPresenter itemPresenter = this.presenter;
        int statusColor = 0;
        int switchVisibility;
        String nameText;
        int submitVisibility;
        boolean inputEnabled;
        String inputHint;
        String inputText;
        String countText;
        String statusText;
        Drawable background;
        boolean checked;
        OnCheckedChangeListenerImpl listener;
        if ((0x3ffL & flags) != 0L) {
            // Each value has its own mask made of its property bit, 0x1 and 0x200. For example,
            // switchVisibility uses 0x301, which contains the property bit 0x100.
            switchVisibility = (flags & 0x301L) != 0L && itemPresenter != null ? itemPresenter.switchVisibility : 0;
            nameText = (flags & 0x221L) != 0L && itemPresenter != null ? itemPresenter.nameText : null;
            submitVisibility = (flags & 0x211L) != 0L && itemPresenter != null ? itemPresenter.submitVisibility : 0;
            inputEnabled = (flags & 0x203L) != 0L && itemPresenter != null ? itemPresenter.inputEnabled : false;
            inputHint = (flags & 0x241L) != 0L && itemPresenter != null ? itemPresenter.inputHint : null;
            inputText = (flags & 0x205L) != 0L && itemPresenter != null ? itemPresenter.inputText : null;
            countText = (flags & 0x209L) != 0L && itemPresenter != null ? itemPresenter.countText : null;
            long checkedFlags = flags & 0x281L;
            if (checkedFlags != 0L) {
                boolean isChecked = false;
                if (itemPresenter != null) {
                    isChecked = itemPresenter.checked;
                }
                if (checkedFlags != 0L) {
                    // These bits live only in the local copy and record which branch was taken.
                    flags |= isChecked ? 43008L : 21504L;
                }
                // The status text, its colour and the image background are each chosen from a pair
                // of resources by isChecked.
                statusText = this.sizeView.getResources().getString(isChecked ? 2131886134 : 2131886511);
                int color = BindingUtil.getColorFromResource(this.sizeView, isChecked ? 2131099691 : 2131100557);
                background = isChecked ? AppCompatResources.getDrawable(this.imageView.getContext(), 2131231158) : AppCompatResources.getDrawable(this.imageView.getContext(), 2131231159);
                checked = isChecked;
                statusColor = color;
            } else {
                background = null;
                statusText = null;
                checked = false;
            }
            // The listener is re-pointed only when the presenter was replaced or a full rebind
            // runs. Without a presenter it stays null.
            if ((flags & 0x201L) != 0L && itemPresenter != null) {
                listener = this.checkedChangeListener;
                if (listener == null) {
                    listener = new OnCheckedChangeListenerImpl();
                    this.checkedChangeListener = listener;
                }
                listener.presenter = itemPresenter;
            } else {
                listener = null;
            }
        } else {
            background = null;
            nameText = null;
            inputHint = null;
            inputText = null;
            statusText = null;
            listener = null;
            countText = null;
            checked = false;
            switchVisibility = 0;
            submitVisibility = 0;
            inputEnabled = false;
        }
        if ((flags & 0x221L) != 0L) {
            BindingAdapters.setText(this.nameView, nameText);
        }
        if ((flags & 0x281L) != 0L) {
            this.imageView.setBackground(background);
            BindingAdapters.setText(this.sizeView, statusText);
            this.sizeView.setTextColor(statusColor);
            SwitchCompat compat = this.switchView;
            // The switch is left untouched when it already shows the presenter's value.
            if (compat.isChecked() != checked) {
                compat.setChecked(checked);
            }
        }
        if ((flags & 0x241L) != 0L) {
            BindingAdapters.setText(this.stockView, inputHint);
        }
        if ((0x209L & flags) != 0L) {
            BindingAdapters.setText(this.countView, countText);
        }
        if ((flags & 0x301L) != 0L) {
            this.switchView.setVisibility(switchVisibility);
        }
        // Because switchCheckedListener is set, the listener and the callback are wrapped together
        // in a CheckedChangeAdapter, and the listener may be null.
        if ((0x201L & flags) != 0L) {
            CompoundButton button = this.switchView;
            SelectionCallback callback = this.switchCheckedListener;
            if (callback == null) {
                button.setOnCheckedChangeListener(listener);
            } else {
                button.setOnCheckedChangeListener(new CheckedChangeAdapter(listener, callback));
            }
        }
        if ((flags & 0x203L) != 0L) {
            this.inputView.setEnabled(inputEnabled);
        }
        if ((0x205L & flags) != 0L) {
            BindingAdapters.setText(this.inputView, inputText);
        }
        if ((flags & 0x211L) != 0L) {
            this.submitButton.setVisibility(submitVisibility);
        }
    }

    /**
     * Forwards every toggle to the presenter's onSwitchChanged. executeBindings assigns presenter
     * before attaching this listener.
     */
    public static final class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
        public ItemPresenter presenter;

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            presenter.onSwitchChanged(button, isChecked);
        }
    }
}
