package checkout2;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per kind, wrapping a single function; accept behaves the same for every kind, and
 * kind only selects the result cast in apply.
 */
public final class SuspendBridge implements Consumer, Function {
    /**
     * The source is cast at construction, so a non-Function1 fails here rather than when it is
     * called.
     */
    public SuspendBridge(int i, Object source) {
        this.kind = i;
        this.source = (Function1) source;
    }

    @Override
    public void accept(Object p0) {
        switch (this.kind) {
            case 0: {
                Function1 condition = this.source;
                // A null source is rejected before it is invoked, in every branch alike.
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 1: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 3: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 4: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 6: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 7: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 8: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 9: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 11: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 12: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 13: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 14: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 15: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 16: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 17: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 18: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 19: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 21: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 22: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 23: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 24: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 25: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 26: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 27: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            case 28: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
            default: {
                Function1 condition = this.source;
                Intrinsics.checkNotNullParameter(condition, "$tmp0");
                condition.invoke(p0);
                return;
            }
        }
    }

    @Override
    public Object apply(Object p0) {
        switch (this.kind) {
            case 2:
                return (Pair) invokeChecked(source, p0);
            case 5:
                return (Pair) invokeChecked(source, p0);
            case 10:
                return (ObservableSource) invokeChecked(source, p0);
            default:
                return (ObservableSource) invokeChecked(source, p0);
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
