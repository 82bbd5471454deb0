package checkout2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per kind; every kind hands its argument to the wrapped function, and kind only
 * decides the cast of the result in apply.
 */
public final class CheckoutCoroutineAdapter implements Consumer, Function {
    /**
     * The source is cast at construction, so a non-Function1 fails here rather than when it is
     * called.
     */
    public CheckoutCoroutineAdapter(int i, Object source) {
        this.kind = i;
        this.source = (Function1) source;
    }

    @Override
    public void accept(Object p0) {
        Function1 source = this.source;
        switch (this.kind) {
            case 0:
                // The parameter check rejects a null source before it is invoked; all kinds behave
                // the same way.
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            case 14: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 19: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 20: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 21: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 22: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 23: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 24: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 25: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 26: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            case 27: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(source, "$tmp0");
                source.invoke(p0);
                return;
            }
        }
    }

    @Override
    public Object apply(Object p0) {
        Function1 source = this.source;
        switch (this.kind) {
            case 2:
                return (Observable) invokeChecked(source, p0);
            case 3:
                return (List) invokeChecked(source, p0);
            case 5:
                return (List) invokeChecked(source, p0);
            case 9:
                return (List) invokeChecked(source, p0);
            default: {
                return (String) invokeChecked(source, p0);
            }
        }
    }

    public final int kind;
    public final Function1 source;

    /**
     * Checks the function and its argument for null, then applies it.
     */
    private static Object invokeChecked(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return function.invoke(p0);
    }
}
