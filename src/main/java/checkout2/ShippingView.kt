/*
 * Declares the two calls that feed a loading flag and a chosen shipping type.
 */
package checkout2

interface ShippingView {
    fun setLoading(loading: Boolean)

    fun setSelectedType(type: Int)
}
