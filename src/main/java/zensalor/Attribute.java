package zensalor;

import app.checkout2.CooperationState;

public final class Attribute extends N1.a_2 {

    public CooperationState cooperationState;
    public final int maxCount;
    public final int minCount;
    public final String subtitle;
    public final String title;

    /**
     * Parameter order is minCount, maxCount, title, subtitle; cooperationState is not set here and
     * starts null.
     */
    public Attribute(int minCount, int maxCount, String title, String subtitle) {
        this.title = title;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.subtitle = subtitle;
    }


}
