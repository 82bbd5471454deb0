/*
 * Function object bound to a receiver; invoking it casts the receiver to TextView and sets the
 * given, possibly null, text.
 */
package ag.saitow.tyres.android.checkout

import android.widget.TextView
import kotlin.jvm.internal.FunctionReferenceImpl

class SecondTextSetter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int):
	FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (CharSequence?) -> Any?
{
	override fun invoke(p1: CharSequence?) = (receiver as TextView).setText(p1)
}
