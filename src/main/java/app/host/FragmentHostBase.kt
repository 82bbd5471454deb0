/*
 * Abstract base for an object that hosts fragments for an activity, which it keeps as both
 * activity and context, with a Handler on the creating thread's Looper and a FragmentStore.
 * Subclasses supply readiness, the fragment manager, the inflater, dumping and teardown.
 */
package app.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import filters.FilterItem
import java.io.PrintWriter

/** Base class for a fragment host tied to an activity. */
abstract class FragmentHostBase<H> : FilterItem {
    val activity: Activity
    val context: Context
    val handler = Handler()
    val store = FragmentStore()

    constructor(activity: Activity2) : super(0) {
        this.activity = activity
        this.context = activity
    }

    abstract val isReady: Boolean

    abstract val supportFragmentManager: Activity2

    abstract val layoutInflater: LayoutInflater

    fun onStartActivityFromFragment(
            fragment: Fragment,
            intent: Intent,
            requestCode: Int
    ) {
        // Only -1, meaning no result is wanted, is allowed; any other code throws before anything
        // starts.
        if (requestCode != -1) {
            throw IllegalStateException(
                    "Starting activity with a requestCode requires a FragmentActivity host"
            )
        }
        context.startActivity(intent, null)
    }

    abstract fun onDump(writer: PrintWriter, args: Array<String>)
    abstract fun onDestroy()
}
