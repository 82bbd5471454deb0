/*
 * Static pass-throughs to platform methods: one builds a drawable from the parser's current XML
 * element, one reads a TypedArray's changing-configuration flags, and one has an existing drawable
 * inflate itself from the parser. They add no logic of their own, and parser and I/O errors reach
 * the caller unchanged.
 */
package app.drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableInflater {

    /**
     * Create a Drawable from an inflated XML file.
     */
    public static Drawable createFromXml(final Resources r, final XmlPullParser parser,
            final AttributeSet attrs, final Resources.Theme theme)
                    throws XmlPullParserException, IOException {
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }

    public static int getChangingConfigurations(final TypedArray t) {
        return t.getChangingConfigurations();
    }

    public static void inflate(final Drawable drawable, final Resources r,
            final XmlPullParser parser, final AttributeSet attrs,
            final Resources.Theme theme) throws XmlPullParserException, IOException {
        drawable.inflate(r, parser, attrs, theme);
    }
}
