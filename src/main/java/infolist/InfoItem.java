package infolist;

/**
 * Explains one distributor filter: its icon, its name and what it means. badge is a drawable
 * shown over the icon (0 for none).
 */
public final class InfoItem extends InfoEntry {
    public final String iconName;
    public final String title;
    public final String subtitle;
    /**
     * The only mutable field; it stays 0 unless set after construction.
     */
    public int badge;

    public InfoItem(String name, String iconName, String title, String subtitle) {
        this.name = name;
        this.iconName = iconName;
        this.title = title;
        this.subtitle = subtitle;
    }
}
