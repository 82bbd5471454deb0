/*
 * Abstract binding that keeps an image view and a text view supplied by a subclass, plus a
 * FilterState and an Attribute that concrete subclasses store through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zensalor.Attribute;
import zensalor.FilterState;

import binding.BindingUtil;

public abstract class ImageTextBinding extends BindingUtil {

    public final ImageView mImage;
    public final TextView mText;
    public FilterState mDetails;
    public Attribute mStatus;

    public ImageTextBinding(View root, ImageView image, TextView text) {
        super((Object) null, root, 4);
        mImage = image;
        mText = text;
    }

    public abstract void setDetails(FilterState details);

    public abstract void setStatus(Attribute status);
}
