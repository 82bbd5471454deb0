/*
 * Binds one filter attribute to an icon, a label and a clickable row, showing whether its key is
 * selected or still available in the current filter state. Setters and field-change callbacks only
 * OR bits into dirtyFlags under the object's lock. executeBindings later takes and clears that
 * mask, recomputes selection and visibility from the attribute and the FilterState's key lists,
 * and updates only the views whose bits are set. A click toggles the key in the selected list,
 * which the slot 3 list observer turns into the next rebind.
 */
package app.databinding;

import ag.saitow.tyres.android.details.exceptions.AttributeNotTranslatedException;
import ag.saitow.tyres.android.details.exceptions.NoAttributeImageException;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.ReferenceQueue;
import java.util.AbstractCollection;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import binding.Bindable;
import binding.BindingUtil;
import binding.ObservableArrayList;
import binding.ObserverHolder;
import cooperation.CooperationState;
import zensalor.Attribute;
import zensalor.DistributorStore;
import zensalor.FilterState;
import app.functions.StringHelper;

public final class AttributeItemBinding extends ImageTextBinding {
    /**
     * Bit mask of pending work: 1 attribute, 2 visible keys or details field 59, 4 details, 8
     * selected keys or details field 35, 16 to 256 single attribute fields, 512 details field 12,
     * 1024 the first full bind. Bits 2048 and above are only set on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    /**
     * Created on the first bind that has details and reused afterwards; its selection is pointed
     * at the current FilterState each time bit 4 or 1024 is processed.
     */
    public AttributeClickListener clickListener;

    /**
     * mapBindings collects three views: index 0 the row layout, 1 the icon and 2 the label, which
     * the private constructor casts to those types.
     */
    public AttributeItemBinding(View root) {
        this(root, mapBindings(root, 3, null));
    }

    private AttributeItemBinding(View root, Object[] views) {
        super(root, (ImageView) views[1], (TextView) views[2]);
        this.dirtyFlags = -1L;
        this.mImage.setTag(null);
        this.mText.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 1024 alone is enough for the first bind, because every mask in executeBindings
        // except the derived 0x2000 test includes 0x400, so each view section runs once.
        synchronized (this) { this.dirtyFlags = 1024L; }
        requestRebind();
    }

    /**
     * Handles changes from the FilterState registered in slot 2. Field id 0 means the whole object
     * changed and marks bit 4 like setDetails, fields 12, 59 and 35 mark 512, 2 and 8, and unknown
     * ids return false so the change is ignored.
     */
    public final boolean onAttributeChanged(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) { this.dirtyFlags |= 4L; }
            return true;
        } else if(fieldId == 12) {
            synchronized(this) { this.dirtyFlags |= 512L; }
            return true;
        } else if(fieldId == 59) {
            synchronized(this) { this.dirtyFlags |= 2L; }
            return true;
        } else if(fieldId == 35) {
            synchronized(this) { this.dirtyFlags |= 8L; }
            return true;
        } else { return false; }
    }

    /**
     * Called for the visible keys list in slot 1; a list change (field id 0) marks bit 2, which
     * reruns the visibility-dependent sections.
     */
    public final boolean onSelectedChanged(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) { this.dirtyFlags |= 2L; }
            return true;
        } else { return false; }
    }

    @Override
    public final void executeBindings() {
        // Taking and clearing the mask in one synchronized step means changes that arrive during
        // this bind set fresh bits and cause another pass instead of being lost.
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Attribute attribute = this.mStatus;
        FilterState details = this.mDetails;
        long allDirty = flags & 0x7ffL;
        String iconName;
        String key;
        boolean isVisible;
        AttributeClickListener listener;
        CooperationState cooperationState;
        AbstractCollection selected;
        int checkedColor;
        int uncheckedColor;
        boolean cooperationHidden;
        boolean isSelected;
        if (allDirty != 0L) {
            // The icon mask 0x5ff leaves out bit 512, so a change of details field 12 alone
            // neither reloads the icon nor reads the selected keys here; for example, flags 0x200
            // skip to the zero defaults below.
            long imageDirty = flags & 0x5ffL;
            if (imageDirty != 0L) {
                if (attribute != null) {
                    uncheckedColor = attribute.uncheckedColor;
                    iconName = attribute.iconName;
                    cooperationState = attribute.cooperationState;
                    checkedColor = attribute.checkedColor;
                } else {
                    cooperationState = null;
                    uncheckedColor = 0;
                    iconName = null;
                    checkedColor = 0;
                }
                // The selected key list is read here only when the icon is dirty, because
                // selection drives the icon tint and the unchecked variant.
                if (details != null) {
                    selected = details.selectedKeys;
                } else {
                    selected = null;
                }
                // Observe the selected keys list in slot 3.
                if (selected == null) {
                    ObserverHolder observer = this.localFieldObservers[3];
                    if (observer != null) {
                        observer.unregister();
                    }
                } else {
                    // A missing holder is created through the list listener factory with the
                    // shared reference queue. A holder still watching another list instance is
                    // moved to the new one, and the same instance stays registered as it is.
                    ObserverHolder[] observers = this.localFieldObservers;
                    ObserverHolder observer = observers[3];
                    ReferenceQueue<BindingUtil> queue = BindingUtil.REFERENCE_QUEUE;
                    var listenerFactory = BindingUtil.LIST_LISTENER_FACTORY;
                    if (observer == null) {
                        if (observer == null) {
                            observer = listenerFactory.create(this, 3, queue);
                            observers[3] = observer;
                        }
                        observer.unregister();
                        observer.target = selected;
                        observer.observable.addListener(selected);
                    } else if (observer.target != selected) {
                        observer.unregister();
                        ObserverHolder[] currentObservers = this.localFieldObservers;
                        ObserverHolder replacement = currentObservers[3];
                        if (replacement == null) {
                            replacement = listenerFactory.create(this, 3, queue);
                            currentObservers[3] = replacement;
                        }
                        replacement.unregister();
                        replacement.target = selected;
                        replacement.observable.addListener(selected);
                    }
                }
            } else {
                cooperationState = null;
                uncheckedColor = 0;
                iconName = null;
                checkedColor = 0;
                selected = null;
            }
            if (attribute != null) {
                key = attribute.key;
            } else {
                key = null;
            }
            AbstractCollection visible;
            if (details != null) {
                visible = details.visibleKeys;
            } else {
                visible = null;
            }
            // Observe the visible keys list in slot 1.
            if (visible == null) {
                ObserverHolder observer = this.localFieldObservers[1];
                if (observer != null) {
                    observer.unregister();
                }
            } else {
                // Same retargeting for the visible list: a new list instance takes over the
                // listener, so changes to the old list no longer mark bit 2.
                ObserverHolder[] observers = this.localFieldObservers;
                ObserverHolder observer = observers[1];
                ReferenceQueue<BindingUtil> queue = BindingUtil.REFERENCE_QUEUE;
                var listenerFactory = BindingUtil.LIST_LISTENER_FACTORY;
                if (observer == null) {
                    if (observer == null) {
                        observer = listenerFactory.create(this, 1, queue);
                        observers[1] = observer;
                    }
                    observer.unregister();
                    observer.target = visible;
                    observer.observable.addListener(visible);
                } else if (observer.target != visible) {
                    observer.unregister();
                    ObserverHolder[] currentObservers = this.localFieldObservers;
                    ObserverHolder replacement = currentObservers[1];
                    if (replacement == null) {
                        replacement = listenerFactory.create(this, 1, queue);
                        currentObservers[1] = replacement;
                    }
                    replacement.unregister();
                    replacement.target = visible;
                    replacement.observable.addListener(visible);
                }
            }
            if (imageDirty != 0L && selected != null) {
                isSelected = selected.contains(key);
            } else {
                isSelected = false;
            }
            if (visible != null) {
                isVisible = visible.contains(key);
            } else {
                isVisible = false;
            }
            if (allDirty != 0L) {
                // Records the visibility outcome in the local copy as bit 16384 or 8192; 8192,
                // meaning not visible, triggers the selection recomputation below.
                flags |= isVisible ? 16384L : 8192L;
            }
            // cooperationHidden only matters for the enabled state, so it is read under the same
            // 0x61f mask that guards setEnabled.
            if ((flags & 0x61fL) != 0L && details != null) {
                cooperationHidden = details.cooperationHidden;
            } else {
                cooperationHidden = false;
            }
            // Bits 4 and 1024 mean new details or the first bind. The listener is created once and
            // pointed at the current details, while null details leave listener null so the row's
            // click handler is removed.
            if ((flags & 0x404L) != 0L && details != null) {
                listener = this.clickListener;
                if (listener == null) {
                    listener = new AttributeClickListener();
                    this.clickListener = listener;
                }
                listener.selection = details;
            } else {
                listener = null;
            }
        } else {
            key = null;
            isVisible = false;
            isSelected = false;
            cooperationHidden = false;
            selected = null;
            cooperationState = null;
            iconName = null;
            uncheckedColor = 0;
            checkedColor = 0;
            listener = null;
        }

        // When the key is not visible, enabled depends on selection, so the selected list is read
        // and observed here even if the icon bits were clear; flags 0x200 with an invisible key
        // still get a correct isSelected. With null details the earlier value of selected is kept.
        if ((flags & 0x2000L) != 0L) {
            if (details != null) {
                selected = details.selectedKeys;
            }
            // Observe the selected keys list in slot 3.
            if (selected == null) {
                ObserverHolder observer = this.localFieldObservers[3];
                if (observer != null) {
                    observer.unregister();
                }
            } else {
                ObserverHolder[] observers = this.localFieldObservers;
                ObserverHolder observer = observers[3];
                ReferenceQueue<BindingUtil> queue = BindingUtil.REFERENCE_QUEUE;
                var listenerFactory = BindingUtil.LIST_LISTENER_FACTORY;
                if (observer == null) {
                    if (observer == null) {
                        observer = listenerFactory.create(this, 3, queue);
                        observers[3] = observer;
                    }
                    observer.unregister();
                    observer.target = selected;
                    observer.observable.addListener(selected);
                } else if (observer.target != selected) {
                    observer.unregister();
                    ObserverHolder[] currentObservers = this.localFieldObservers;
                    ObserverHolder replacement = currentObservers[3];
                    if (replacement == null) {
                        replacement = listenerFactory.create(this, 3, queue);
                        currentObservers[3] = replacement;
                    }
                    replacement.unregister();
                    replacement.target = selected;
                    replacement.observable.addListener(selected);
                }
            }
            if (selected != null) {
                isSelected = selected.contains(key);
            }
        }

        boolean selectedOrVisible;
        boolean enabled;
        // A row counts as active when its key is visible or already selected, so a selected key
        // stays usable after filtering hides it.
        if ((0x7ffL & flags) != 0L) {
            if (isVisible) {
                selectedOrVisible = true;
            } else {
                selectedOrVisible = isSelected;
            }
            if ((flags & 0x61fL) != 0L) {
                flags |= selectedOrVisible ? 4096L : 2048L;
            }
            enabled = (flags & 0x61fL) != 0L ? selectedOrVisible : false;
        } else {
            enabled = false;
            selectedOrVisible = false;
        }

        if ((flags & 0x5ffL) != 0L) {
            ImageView view = this.mImage;
            Context context = view.getContext();
            // Without both colors the icon variant and alpha express the state.
            if (checkedColor == 0 || uncheckedColor == 0) {
                // Worked cases: when not selected and a cooperation state is present, that state's
                // icon resource is used by its full resource name. When not selected and none is
                // present, the name StringHelper.concat builds from iconName and "_unchecked" is
                // used. When selected, iconName stays as it is.
                if (!isSelected && cooperationState != null) {
                    iconName = context.getResources().getResourceName(cooperationState.iconRes);
                } else if (!isSelected) {
                    iconName = StringHelper.concat(iconName, "_unchecked");
                }
                // Alpha 127 of 255 dims the icon when the key is neither visible nor selected.
                if (!selectedOrVisible) {
                    view.setImageAlpha(127);
                } else {
                    view.setImageAlpha(255);
                }
            }
            // getIdentifier accepts both a plain drawable name and the fully qualified name from
            // getResourceName, and returns 0 when nothing matches; in that case the view keeps its
            // previous drawable and the miss is only reported.
            int identifier = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            if (identifier > 0) {
                // mutate gives this view its own drawable state, so tinting it does not change
                // other users of the same resource.
                Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, identifier)).mutate();
                // Tinting happens only when both colors are set: checkedColor when selected,
                // uncheckedColor when neither selected nor visible, and a fixed color resource
                // when visible but not selected.
                if (checkedColor != 0 && uncheckedColor != 0) {
                    if (isSelected) {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(view.getContext(), checkedColor));
                    } else if (!selectedOrVisible) {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(view.getContext(), uncheckedColor));
                    } else {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(view.getContext(), 2131099825));
                    }
                }
                view.setImageDrawable(drawable);
            } else {
                // Report the missing icon as a non-fatal error.
                NoAttributeImageException exception = new NoAttributeImageException(iconName);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }

        // Label color follows selectedOrVisible and uses one of two fixed color resources; mask
        // 0x41f covers bits 1 to 16 and 1024.
        if ((0x41fL & flags) != 0L) {
            TextView view = this.mText;
            if (selectedOrVisible) {
                view.setTextColor(ContextCompat.getColor(view.getContext(), 2131099825));
            } else {
                view.setTextColor(ContextCompat.getColor(view.getContext(), 2131099827));
            }
        }

        // Only attribute changes (bits 1 and 16) or the first bind reload the text, since the
        // label depends only on key; a missing string leaves the previous text in place.
        if ((0x411L & flags) != 0L) {
            TextView view = this.mText;
            Context context = view.getContext();
            int identifier = context.getResources()
                    .getIdentifier(StringHelper.concat("attribute_", key), "string", context.getPackageName());
            if (identifier > 0) {
                view.setText(identifier);
            } else {
                // Report the missing translation as a non-fatal error.
                AttributeNotTranslatedException exception = new AttributeNotTranslatedException(key);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
            // The key is stored as the row's tag, and AttributeClickListener reads it back to
            // toggle the selection.
            this.rootLayout.setTag(key);
        }

        if ((0x404L & flags) != 0L) {
            this.rootLayout.setOnClickListener(listener);
        }

        if ((flags & 0x61fL) != 0L) {
            View view = this.rootLayout;
            // The is_my_cooperation row is forced disabled unless details.cooperationHidden is
            // true, and every other row follows enabled.
            if (key.equals("is_my_cooperation") && !cooperationHidden) {
                view.setEnabled(false);
            } else {
                view.setEnabled(enabled);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slots map to sources: 0 the attribute, 1 the visible keys list, 2 the FilterState, 3 the
        // selected keys list. Each slot forwards to the handler that knows that source's field
        // ids.
        if (localFieldId != 0) {
            boolean handled = true;
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    ObservableArrayList selectedKeys = (ObservableArrayList) object;
                    // Only a whole-list change (field id 0) is handled; it marks bit 8 so the
                    // views that depend on selection rebind.
                    if (fieldId == 0) {
                        synchronized (this) { this.dirtyFlags |= 8L; }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
                FilterState details = (FilterState) object;
                return this.onAttributeChanged(fieldId);
            }
            ObservableArrayList visibleKeys = (ObservableArrayList) object;
            return this.onSelectedChanged(fieldId);
        }
        Attribute attribute = (Attribute) object;
        return this.onTyreFlagChanged(fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Bindable value) {
        if(26 == variableId) {
            this.setStatus((Attribute) value);
        } else {
            if(89 != variableId) {
                return false;
            }
            this.setDetails((FilterState) value);
        }

        return true;
    }

    @Override
    public final void setStatus(Attribute status) {
        // Registering in slot 0 moves change tracking to the new attribute, so its field changes
        // arrive in onFieldChange as local field 0.
        this.updateRegistration(0, status);
        this.mStatus = status;
        synchronized(this) { this.dirtyFlags |= 1L; }
        this.notifyPropertyChanged(26);
        this.requestRebind();
    }

    @Override
    public final void setDetails(FilterState details) {
        // Slot 2 tracks the FilterState; bit 4 covers the icon, the label color, the click
        // listener and the enabled state, but not the label text.
        this.updateRegistration(2, details);
        this.mDetails = details;
        synchronized(this) { this.dirtyFlags |= 4L; }
        this.notifyPropertyChanged(89);
        this.requestRebind();
    }

    /**
     * Attribute change ids: 0 (whole object) marks bit 1, and fields 5, 8, 23, 7 and 11 mark 16,
     * 32, 64, 128 and 256. Only bit 16 also reaches the label text and enabled masks, while 32 to
     * 256 reach the icon mask 0x5ff.
     */
    public final boolean onTyreFlagChanged(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) { this.dirtyFlags |= 1L; }
            return true;
        } else if(fieldId == 5) {
            synchronized(this) { this.dirtyFlags |= 16L; }
            return true;
        } else if(fieldId == 8) {
            synchronized(this) { this.dirtyFlags |= 32L; }
            return true;
        } else if(fieldId == 23) {
            synchronized(this) { this.dirtyFlags |= 64L; }
            return true;
        } else if(fieldId == 7) {
            synchronized(this) { this.dirtyFlags |= 128L; }
            return true;
        } else if(fieldId == 11) {
            synchronized(this) { this.dirtyFlags |= 256L; }
            return true;
        } else { return false; }
    }

    /**
     * Reused across binds; selection has to be assigned before a click, which executeBindings does
     * each time it attaches the listener.
     */
    public static final class AttributeClickListener implements View.OnClickListener {
        public FilterState selection;

        @Override
        public final void onClick(View view) {
            FilterState state = this.selection;
            Object tag = view.getTag();
            ObservableArrayList<String> selectedKeys = state.selectedKeys;
            // The row's tag holds the attribute key, so a click toggles that key: it is added when
            // absent and removed when present.
            if(!selectedKeys.contains(tag)) {
                selectedKeys.add((String) view.getTag());
            } else {
                selectedKeys.remove(view.getTag());
            }

            boolean sellerMode = state.sellerMode;
            DistributorStore store = state.offerStore;
            // Resets the offer store's key list for the current seller mode, clearing it and
            // refilling it from initialKeys,
            store.keysFor(sellerMode).clear();
            store.keysFor(state.sellerMode).addAll(state.initialKeys);
            // and narrows them again by the new selection
            state.filterOffers();
        }
    }
}
