/*
 * Exposes a CheckBox's checked state as a stream: r gives the current value, s attaches a
 * CheckedChangeListener that forwards each change to the observer, and the listener's a detaches
 * it by setting the box's listener to null.
 */
package ui.binding;

import X6.g_2;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * A view observable of a {@linkplain CheckBox check box's} checked state.
 */
public final class CheckBoxCheckedObservable extends M6.a_2 {
    public final CompoundButton checkBox;

    public CheckBoxCheckedObservable(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final Object r() {
        // Autoboxes to Boolean because r returns Object.
        return checkBox.isChecked();
    }

    @Override
    public final void s(g_2 observer) {
        // Returns without attaching anything when N6.a_2.a rejects the observer.
        if (!N6.a_2.a(observer)) {
            return;
        }
        CheckedChangeListener listener = new CheckedChangeListener(checkBox,observer);
        observer.b(listener);
        // A CompoundButton holds one OnCheckedChangeListener, so this replaces any earlier one,
        // including one from another subscription.
        checkBox.setOnCheckedChangeListener(listener);
    }

    public static final class CheckedChangeListener extends Y6.a_2
            implements CompoundButton.OnCheckedChangeListener {
        public final g_2<? super Boolean> observer;
        public final CompoundButton checkBox;

        public CheckedChangeListener(CompoundButton checkBox, g_2<? super Boolean> observer) {
            this.checkBox = checkBox;
            this.observer = observer;
        }



        @Override
        public final void a() {
            checkBox.setOnCheckedChangeListener(null);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Forwards only while o.get() is false.
            if (!o.get()) {
                observer.d(isChecked);
            }
        }
    }
}
