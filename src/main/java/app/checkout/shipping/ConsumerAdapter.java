package app.checkout.shipping;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves many call sites, told apart by index. Every branch invokes the block with p0
 * and discards its return value.
 */
public final class ConsumerAdapter implements Consumer {
    public final int index;
    public final Function1 block;

    /**
     * The cast runs at construction, so a block that is not a Function1 fails here, not when
     * accept is later called.
     */
    public ConsumerAdapter(int i, Object block) {
        this.index = i;
        this.block = (Function1) block;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object p0) {
        // Every branch invokes the block with p0 and discards any return value.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke(p0);
                return;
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
}
