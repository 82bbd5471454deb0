package delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.handlers.LiveDataObserver
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that lives as long as the fragment's view: it is set in onCreateView and
 * cleared when the view is destroyed, so the fragment holds no views while it has none.
 */
class LifecycleDelegate<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    /**
     * Null outside the view's lifetime; getValue throws while it is null.
     */
    var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Registered with the fragment as owner, so it keeps watching every view the fragment
            // creates until the fragment itself is destroyed.
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view lifecycle gets a callback that clears the value with its view.
                fragment.viewLifecycleOwnerLiveData.observe(fragment, LiveDataObserver(1, this@LifecycleDelegate))
            }
        })
    }

    /**
     * A read before the first set, or after the view is destroyed, throws instead of returning a
     * stale view.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read outside the lifetime of the fragment's view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }

    class OwnerObserver {
        /** Clears the delegate's value when the view it belongs to is destroyed. */
        class OwnerLifecycleCallback(private val delegate: LifecycleDelegate<*>) : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Drops the reference so the destroyed view can be collected.
                delegate.value = null
            }
        }
    }
}
