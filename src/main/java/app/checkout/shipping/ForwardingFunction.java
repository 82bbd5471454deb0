package app.checkout.shipping;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every branch of accept forwards obj to target.invoke, so the behaviour does not depend on
 * caseIndex.
 */
public final class ForwardingFunction implements Consumer, Function {
    public final int caseIndex;
    public final Function1 target;

    public ForwardingFunction(int caseIndex, Object transform) {
        this.caseIndex = caseIndex;
        this.target = (Function1)transform;
    }

    @Override
    public void accept(Object obj) {
        Function1 target = this.target;
        switch (this.caseIndex) {
            case 0: {
                target.invoke(obj);
                break;
            }
            case 1: {
                target.invoke(obj);
                break;
            }
            case 2: {
                target.invoke(obj);
                break;
            }
            case 3: {
                target.invoke(obj);
                break;
            }
            case 4: {
                target.invoke(obj);
                break;
            }
            case 5:
            default: {
                target.invoke(obj);
                break;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        Function1 target = this.target;
        // The result is cast to Integer, so a target returning another type throws
        // ClassCastException.
        return (Integer) invokeChecked(target, obj);
    }

    /**
     * Checks the function and its argument for null, then applies it.
     */
    private static Object invokeChecked(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return function.invoke(p0);
    }
}
