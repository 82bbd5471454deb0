package items;

import android.widget.ImageView;

import binding.Bindable;

/**
 * A compact row: an icon named by iconSource and three lines of text. The bindings of the
 * account layout read it; each text notifies its own field id when set.
 */
public class CompactItemViewModel extends Bindable {
    /**
     * Always the same object; only its name changes, so the notification is what makes bindings
     * read it again.
     */
    public final IconSource iconSource = new IconSource();
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;

    public void setIconSource(String name) {
        iconSource.name = name;
        // Each setter stores the value before notifying, so bindings read the new value.
        notifyPropertyChanged(9);
    }

    public void setPrimaryText(String text) {
        primaryText = text;
        notifyPropertyChanged(86);
    }

    public void setSecondaryText(String text) {
        secondaryText = text;
        notifyPropertyChanged(87);
    }

    public void setTertiaryText(String text) {
        tertiaryText = text;
        notifyPropertyChanged(88);
    }

    /**
     * Shows the drawable of the app whose name is given; no name or an unknown one clears the icon.
     */
    public static void setIcon(ImageView imageView, String name) {
        // getIdentifier returns 0 for an unknown name; a null name skips the lookup.
        int id = name == null ? 0 : imageView.getResources().getIdentifier(name, "drawable", imageView.getContext().getPackageName());
        if (id > 0) {
            imageView.setImageResource(id);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /** The icon's drawable name. */
    public static final class IconSource {
        private String name;

        public String get() {
            return name;
        }
    }
}
