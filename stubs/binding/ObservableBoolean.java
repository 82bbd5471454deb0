// Stand-in for androidx.databinding.ObservableBoolean (the data-binding runtime is not served by
// any registry).
package binding;

import java.io.Serializable;

/**
 * A boolean whose callbacks hear each change of value.
 */
public class ObservableBoolean extends Bindable implements Serializable {
    /**
     * Writing this field directly notifies nobody; the runtime keeps the value private.
     */
    public boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    /**
     * Notifies only when the value really changes.
     */
    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
