package zensalor;

public final class DistributorFilter extends N1.a_2 {
    public final String label;
    public final boolean selected;

    public DistributorFilter(String label, boolean selected) {
        this.label = label;
        // label is assigned before these calls; selected only after them.
        d(5);
        d(27);
        this.selected = selected;
    }
}
