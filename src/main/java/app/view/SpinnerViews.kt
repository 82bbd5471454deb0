/*
 * Returns the spinner's child at index 0, or throws IndexOutOfBoundsException with the child count
 * when it has none.
 */
package app.view

import android.view.View
import android.widget.Spinner

object SpinnerViews {
    fun getDisplayedView(spinner: Spinner): View {
        return spinner.getChildAt(0)
            ?: throw IndexOutOfBoundsException("Index: 0, Size: ${spinner.childCount}")
    }
}
