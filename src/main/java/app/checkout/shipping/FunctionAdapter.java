package app.checkout.shipping;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves many call sites, told apart by index. Every branch passes p0 to the same block.
 */
public final class FunctionAdapter implements Function, Consumer {
    public final int index;
    public final Function1 block;

    /**
     * The cast runs at construction, so an object that is not a Function1 fails here, not when it
     * is later called.
     */
    public FunctionAdapter(int i, Object obj) {
        this.index = i;
        this.block = (Function1) obj;
    }

    /**
     * apply ignores index and always runs the block through the same helper.
     */
    @Override // io.reactivex.functions.Function
    public Object apply(Object p0) {
        // The result is cast to String, so the block must return a String or null.
        return (String) invokeChecked(this.block, p0);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object p0) {
        // Every branch invokes the block with p0 and discards any return value.
        switch (this.index) {
            case 1:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 14:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 15:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 16:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 17:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 18:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 19:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 20:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 21:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 22:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 23:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 24:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 25:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 26:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 27:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            case 28:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
            // Covers every index without a case of its own.
            default:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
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
