package checkout2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes a single value into the stored action wherever a Consumer is expected. Callers tag each use
 * with a kind number.
 */
public final class ConsumerAdapter implements Consumer {
    public final Function1 action;
    /**
     * Any int is accepted. Values outside 0 to 28 reach the default branch.
     */
    public final int kind;

    /**
     * The cast happens here, so an action of the wrong type fails at construction rather than on
     * the first call. A null action passes this cast.
     */
    public ConsumerAdapter(int kind, Object action) {
        this.kind = kind;
        this.action = (Function1) action;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch, the default one included, makes the same call with the same obj. Kind
        // therefore never changes what happens. A new kind needs no case of its own unless its
        // behaviour must differ.
        switch (this.kind) {
            case 0:
                Function1 action = this.action;
                // The check comes before the call, so the action is never invoked when the check
                // rejects it.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            case 1:
                Function1 action2 = this.action;
                Intrinsics.checkNotNullParameter(action2, "$tmp0");
                action2.invoke(obj);
                return;
            case 2:
                Function1 action3 = this.action;
                Intrinsics.checkNotNullParameter(action3, "$tmp0");
                action3.invoke(obj);
                return;
            case 3:
                Function1 action4 = this.action;
                Intrinsics.checkNotNullParameter(action4, "$tmp0");
                action4.invoke(obj);
                return;
            case 4:
                Function1 action5 = this.action;
                Intrinsics.checkNotNullParameter(action5, "$tmp0");
                action5.invoke(obj);
                return;
            case 5:
                Function1 action6 = this.action;
                Intrinsics.checkNotNullParameter(action6, "$tmp0");
                action6.invoke(obj);
                return;
            case 6:
                Function1 action7 = this.action;
                Intrinsics.checkNotNullParameter(action7, "$tmp0");
                action7.invoke(obj);
                return;
            case 7:
                Function1 action8 = this.action;
                Intrinsics.checkNotNullParameter(action8, "$tmp0");
                action8.invoke(obj);
                return;
            case 8:
                Function1 action9 = this.action;
                Intrinsics.checkNotNullParameter(action9, "$tmp0");
                action9.invoke(obj);
                return;
            case 9:
                Function1 action10 = this.action;
                Intrinsics.checkNotNullParameter(action10, "$tmp0");
                action10.invoke(obj);
                return;
            case 10:
                Function1 action11 = this.action;
                Intrinsics.checkNotNullParameter(action11, "$tmp0");
                action11.invoke(obj);
                return;
            case 11:
                Function1 action12 = this.action;
                Intrinsics.checkNotNullParameter(action12, "$tmp0");
                action12.invoke(obj);
                return;
            case 12:
                Function1 action13 = this.action;
                Intrinsics.checkNotNullParameter(action13, "$tmp0");
                action13.invoke(obj);
                return;
            case 13:
                Function1 action14 = this.action;
                Intrinsics.checkNotNullParameter(action14, "$tmp0");
                action14.invoke(obj);
                return;
            case 14:
                Function1 action15 = this.action;
                Intrinsics.checkNotNullParameter(action15, "$tmp0");
                action15.invoke(obj);
                return;
            case 15:
                Function1 action16 = this.action;
                Intrinsics.checkNotNullParameter(action16, "$tmp0");
                action16.invoke(obj);
                return;
            case 16:
                Function1 action17 = this.action;
                Intrinsics.checkNotNullParameter(action17, "$tmp0");
                action17.invoke(obj);
                return;
            case 17:
                Function1 action18 = this.action;
                Intrinsics.checkNotNullParameter(action18, "$tmp0");
                action18.invoke(obj);
                return;
            case 18:
                Function1 action19 = this.action;
                Intrinsics.checkNotNullParameter(action19, "$tmp0");
                action19.invoke(obj);
                return;
            case 19:
                Function1 action20 = this.action;
                Intrinsics.checkNotNullParameter(action20, "$tmp0");
                action20.invoke(obj);
                return;
            case 20:
                Function1 action21 = this.action;
                Intrinsics.checkNotNullParameter(action21, "$tmp0");
                action21.invoke(obj);
                return;
            case 21:
                Function1 action22 = this.action;
                Intrinsics.checkNotNullParameter(action22, "$tmp0");
                action22.invoke(obj);
                return;
            case 22:
                Function1 action23 = this.action;
                Intrinsics.checkNotNullParameter(action23, "$tmp0");
                action23.invoke(obj);
                return;
            case 23:
                Function1 action24 = this.action;
                Intrinsics.checkNotNullParameter(action24, "$tmp0");
                action24.invoke(obj);
                return;
            case 24:
                Function1 action25 = this.action;
                Intrinsics.checkNotNullParameter(action25, "$tmp0");
                action25.invoke(obj);
                return;
            case 25:
                Function1 action26 = this.action;
                Intrinsics.checkNotNullParameter(action26, "$tmp0");
                action26.invoke(obj);
                return;
            case 26:
                Function1 action27 = this.action;
                Intrinsics.checkNotNullParameter(action27, "$tmp0");
                action27.invoke(obj);
                return;
            case 27:
                Function1 action28 = this.action;
                Intrinsics.checkNotNullParameter(action28, "$tmp0");
                action28.invoke(obj);
                return;
            case 28:
                Function1 action29 = this.action;
                Intrinsics.checkNotNullParameter(action29, "$tmp0");
                action29.invoke(obj);
                return;
            default:
                Function1 action30 = this.action;
                Intrinsics.checkNotNullParameter(action30, "$tmp0");
                action30.invoke(obj);
                return;
        }
    }
}
