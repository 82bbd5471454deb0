/*
 * Function object bound to a receiver; invoking it with an Int casts the receiver to ImageView and
 * calls setImageResource.
 */
package ag.saitow.tyres.android.checkout

import android.widget.ImageView
import kotlin.jvm.internal.FunctionReferenceImpl

class ImageResourceSetter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int):
	FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Int) -> Any?
{
	override fun invoke(p1: Int) = (receiver as ImageView).setImageResource(p1)
}
