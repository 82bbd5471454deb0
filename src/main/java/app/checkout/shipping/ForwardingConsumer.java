package app.checkout.shipping;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The case index picks a branch, but in this class every branch of accept forwards the value
 * unchanged to target.invoke.
 */
public final class ForwardingConsumer implements Consumer, Function {
    public final int caseIndex;
    public final Function1 target;

    /**
     * The constructor casts the second argument to Callback without checking it, so a non-Callback
     * argument fails with ClassCastException here, when the object is built, not later when accept
     * runs.
     */
    public ForwardingConsumer(int caseIndex, Object bindViewProperties) {
        this.caseIndex = caseIndex;
        this.target = (Function1)bindViewProperties;
    }

    @Override
    public void accept(Object obj) {
        Function1 target = this.target;
        // Index 10 has no case, so it falls to default. Any index outside 0 to 28 also lands on
        // default and still invokes target.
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
            case 5: {
                target.invoke(obj);
                break;
            }
            case 6: {
                target.invoke(obj);
                break;
            }
            case 7: {
                target.invoke(obj);
                break;
            }
            case 8: {
                target.invoke(obj);
                break;
            }
            case 9: {
                target.invoke(obj);
                break;
            }
            case 11: {
                target.invoke(obj);
                break;
            }
            case 12: {
                target.invoke(obj);
                break;
            }
            case 13: {
                target.invoke(obj);
                break;
            }
            case 14: {
                target.invoke(obj);
                break;
            }
            case 15: {
                target.invoke(obj);
                break;
            }
            case 16: {
                target.invoke(obj);
                break;
            }
            case 17:
            default: {
                target.invoke(obj);
                break;
            }
            case 18: {
                target.invoke(obj);
                break;
            }
            case 19: {
                target.invoke(obj);
                break;
            }
            case 20: {
                target.invoke(obj);
                break;
            }
            case 21: {
                target.invoke(obj);
                break;
            }
            case 22: {
                target.invoke(obj);
                break;
            }
            case 23: {
                target.invoke(obj);
                break;
            }
            case 24: {
                target.invoke(obj);
                break;
            }
            case 25: {
                target.invoke(obj);
                break;
            }
            case 26: {
                target.invoke(obj);
                break;
            }
            case 27: {
                target.invoke(obj);
                break;
            }
            case 28: {
                target.invoke(obj);
                break;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        Function1 target = this.target;
        switch (this.caseIndex) {
            case 10: {
                return (String) invokeChecked(target, obj);
            }
            case 17:
            default: {
                return (String) invokeChecked(target, obj);
            }
        }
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
