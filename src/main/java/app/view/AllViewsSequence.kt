/*
 * Lazily yields this view first and then, if it is a ViewGroup, every descendant in depth-first
 * pre-order through RecursiveViewIterator.
 */
package app.view

import android.view.View
import android.view.ViewGroup

fun View.allViews(): Sequence<View> = sequence {
    @Suppress("UNCHECKED_CAST")
    fun View.iterator() =  when(this) {
        is ViewGroup -> ViewIterator(this as ViewGroup) as Iterator<View>
        else -> null
    }

    yield(this@allViews)
    val viewIterator = iterator();
    if (viewIterator != null)
        yieldAll(RecursiveViewIterator(viewIterator))
}
