/*
 * Flattens nested ViewGroup child iterators into one pre-order stream: each next() descends into a
 * returned group that has children, or climbs back to the nearest parent iterator with items left.
 */
package app.view

import android.view.View
import android.view.ViewGroup

// Depth-first walk over a view hierarchy, keeping the parents' iterators on a stack
internal class RecursiveViewIterator<T: View> constructor(
    private var current: Iterator<T>
) : Iterator<T> {
    private val pendingIterators = ArrayList<Iterator<T>>()

    override fun hasNext(): Boolean = current.hasNext()

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        fun View.iterator() =  when(this) {
            is ViewGroup -> ViewIterator(this) as Iterator<T>
            else -> null
        }
        val result = current.next()
        val next = result.iterator()

        if (next != null && next.hasNext()) {
            pendingIterators.add(current)
            current = next
        } else {
            // Pops exhausted levels so that current has items whenever any ancestor does, which
            // lets hasNext test current alone.
            while (!current.hasNext() && pendingIterators.isNotEmpty()) {
                current = pendingIterators.last()
                pendingIterators.removeLastOrNull()
            }
        }
        return result
    }

}
