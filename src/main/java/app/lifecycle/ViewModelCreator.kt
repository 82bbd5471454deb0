/*
 * Builds a ViewModel by reflection through its no-argument constructor, rethrowing a missing
 * constructor or failed instantiation as a RuntimeException.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel

object ViewModelCreator {

    @JvmStatic
    fun <T : ViewModel> create(clazz: Class<*>): T {
        try {
            // The cast to T is unchecked, so a class of the wrong type fails only where the caller
            // uses the result.
            return clazz.getDeclaredConstructor().newInstance() as T
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $clazz", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $clazz", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $clazz", e)
        }
    }

}
