/*
 * Index-based iterator over a ViewGroup's live children or over an array, chosen by the
 * constructor and recorded in mode, with position holding the index of the next item.
 */
package app.view

import android.view.ViewGroup
import java.util.NoSuchElementException

// Iterates the children of a ViewGroup (mode 0) or the elements of an array (mode 1)
class ViewIterator : MutableIterator<Any> {
    private val mode: Int
    var position: Int = 0
    private val source: Any

    internal constructor(array: Array<Any>) {
        this.mode = 1
        this.source = array
    }

    internal constructor(group: ViewGroup) {
        this.mode = 0
        this.source = group
    }

    override fun hasNext(): Boolean {
        return if (this.mode == 0) this.position < (this.source as ViewGroup).childCount
        else this.position < (this.source as Array<Any>).size
    }

    override fun next(): Any {
        if (this.mode == 0) {
            val value = (this.source as ViewGroup).getChildAt(this.position++);
            // Past the last child, getChildAt yields null, which is turned into
            // IndexOutOfBoundsException.
            return value ?: throw IndexOutOfBoundsException()
        }
        try {
            val result = (this.source as Array<Any>)[this.position++]
            return result
        } catch (ex: ArrayIndexOutOfBoundsException) {
            // Steps position back so the failed call leaves the iterator where it was.
            --this.position
            throw NoSuchElementException(ex.message)
        }
    }

    override fun remove() {
        // Removes the child last returned and steps position back. Example: after next() returns
        // child 2, position is 3; removal shifts child 3 to index 2 and position becomes 2, so
        // nothing is skipped.
        if (this.mode == 0)
            (this.source as ViewGroup).removeViewAt(--this.position)
        else
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
