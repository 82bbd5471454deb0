package app.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns the server's HTML texts (a distributor's terms) into styled text for a TextView.
 */
object StringHelper {
    /**
     * Legacy mode separates block elements with blank lines, and trim removes the ones left at
     * either end.
     */
    fun toSpanned(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Drops the whitespace and blank lines the HTML conversion leaves at both ends, keeping the
     * styles of the rest.
     */
    fun trim(text: Spanned): Spanned {
        var start = 0
        var end = text.length
        // For example, "\n\nText\n" gives "Text", and text that is all whitespace gives an empty
        // result.
        while (start < end && Character.isWhitespace(text[start])) start++
        while (end > start && Character.isWhitespace(text[end - 1])) end--
        return text.subSequence(start, end) as Spanned
    }
}
