// Stand-in for androidx.databinding.ObservableInt (the data-binding runtime is not served by any
// registry).
package binding;

import java.io.Serializable;

/**
 * An int whose callbacks hear each change of value.
 */
public class ObservableInt extends Bindable implements Serializable {
    /**
     * Writing this field directly notifies nobody; the runtime keeps the value private.
     */
    public int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    /**
     * Notifies only when the value really changes.
     */
    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
