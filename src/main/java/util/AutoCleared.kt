package util

import androidx.fragment.app.Fragment
import delegates.LifecycleDelegate

/** A property of the fragment's view lifetime (see [LifecycleDelegate]), e.g. its view binding. */
fun <T : Any> Fragment.autoCleared(): LifecycleDelegate<T> = LifecycleDelegate(this)
