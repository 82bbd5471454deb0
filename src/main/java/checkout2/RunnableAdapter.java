package checkout2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * accept(...) hands obj to the stored action. apply(...) checks the action and obj, applies the
 * action and casts the result to List.
 */
public final class RunnableAdapter implements Consumer, Function {
    public final Function1 action;
    public final int kind;

    /**
     * The cast happens here, so an action of the wrong type fails at construction. The kind number
     * is stored but only selects a switch branch.
     */
    public RunnableAdapter(int kind, Object action) {
        this.kind = kind;
        this.action = (Function1) action;
    }

    @Override
    public void accept(Object obj) {
        // All branches make the same call. Kinds 7 and 8, which have no case of their own, and any
        // value above 28 reach the default branch. Reordering or removing cases does not change
        // the result.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 9:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 10:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 11:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 12:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 13:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 14:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 15:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 16:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 17:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 18:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 19:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 20:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 21:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 22:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 23:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 24:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 25:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 26:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 27:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            case 28:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(obj);
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Both branches are identical. A result that is not a List throws ClassCastException here
        // rather than inside the caller.
        switch (this.kind) {
            case 7:
                return (List) invokeChecked(this.action, obj);
            default:
                return (List) invokeChecked(this.action, obj);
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
