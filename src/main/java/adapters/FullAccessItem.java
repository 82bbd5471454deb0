package adapters;

/**
 * One entry of the full access introduction: title, description and icon.
 */
public class FullAccessItem {
    public final String title;
    public final String description;
    /**
     * Drawable resource id, or 0 for an entry without icon.
     */
    public final int icon;

    public FullAccessItem(String title, String description, int icon) {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }
}
