/*
 * Handles four index cases. Each one dereferences delegate and then returns null, so get throws
 * NullPointerException when delegate is null and yields null for every index otherwise.
 */
package app.di;

import dagger.internal.Factory;

import views.ViewUtils;

// Every binding served by this factory resolves to null.
public final class NullProviderFactory implements Factory {
    public final ViewUtils delegate;

    /**
     * The index only selects a branch. Because all branches behave the same, it never changes the
     * result.
     */
    public final int index;

    public NullProviderFactory(ViewUtils delegate, int index) {
        this.index = index;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                delegate.getClass();
                return null;
            case 1:
                delegate.getClass();
                return null;
            case 2:
                delegate.getClass();
                return null;
            default:
                delegate.getClass();
                return null;
        }
    }
}
