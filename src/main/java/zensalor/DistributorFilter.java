/*
 * Filter row with a label and a fixed selected flag; the constructor sets label, then notifies
 * property ids 5 and 27.
 */
package zensalor;

import binding.Bindable;

public final class DistributorFilter extends AttributeItem {
    public final boolean selected;

    public DistributorFilter(String label, boolean selected) {
        this.label = label;
        notifyPropertyChanged(5);
        notifyPropertyChanged(27);
        this.selected = selected;
    }
}
