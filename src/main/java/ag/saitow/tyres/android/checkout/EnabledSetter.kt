/*
 * Function object bound to a receiver; invoking it with a Boolean casts the receiver to
 * LoadingButton and calls setEnabled.
 */
package ag.saitow.tyres.android.checkout

import ag.saitow.tyres.android.base.views.LoadingButton
import kotlin.jvm.internal.FunctionReferenceImpl

class EnabledSetter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int):
	FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Boolean) -> Any?
{
	override fun invoke(p1: Boolean) = (receiver as LoadingButton).setEnabled(p1)
}
