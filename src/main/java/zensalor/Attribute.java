package zensalor;

import binding.Bindable;

import cooperation.CooperationState;

public final class Attribute extends Bindable {

    public CooperationState cooperationState;
    public final int checkedColor;
    public final int uncheckedColor;
    public final String key;
    public final String iconName;

    /**
     * Parameter order is checkedColor, uncheckedColor, key, iconName; cooperationState is not set
     * here and starts null.
     */
    public Attribute(int checkedColor, int uncheckedColor, String key, String iconName) {
        this.key = key;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.iconName = iconName;
    }


}
