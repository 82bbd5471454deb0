/*
 * Function object bound to a receiver; each call casts the receiver to TextView and hands the
 * possibly null text to setText.
 */
package ag.saitow.tyres.android.checkout

import android.widget.TextView
import kotlin.jvm.internal.FunctionReferenceImpl

class ThirdTextSetter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int):
	FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (CharSequence?) -> Any?
{
	override fun invoke(p1: CharSequence?) = (receiver as TextView).setText(p1)
}
