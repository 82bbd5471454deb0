/*
 * Function object bound to a receiver; invoking it casts the receiver to OfferView and the list
 * unchecked to List<CartItem>, then calls showItems.
 */
package ag.saitow.tyres.android.checkout

import app.product.CartItem
import checkout2.OfferView
import kotlin.jvm.internal.FunctionReferenceImpl

class OfferItemsSetter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int):
	FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (List<Any?>) -> Any?
{
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: List<Any?>) = (receiver as OfferView).showItems(p1 as List<CartItem>)
}
