package zensalor;

import binding.Bindable;

/**
 * A distributor attribute shown as a label: the key whose translation the attribute text
 * bindings show.
 */
public class AttributeItem extends Bindable {
    /**
     * The untranslated key, null until assigned.
     */
    public String label;
}
