/*
 * Adapts one stored E7.l_2 action to two interfaces, c7.d_2 through a and c7.h_2 through apply,
 * with an int kind fixed at construction. a passes the object to F7.j.f with the "$tmp0" label and
 * then to the action's h method. apply hands the action and the object to Lambda.invokeChecked and
 * casts the result to List. In both methods every switch branch runs the same code, so kind does
 * not change the outcome.
 */
package checkout2;

import helpers.Lambda;
import java.util.List;

public final class RunnableAdapter implements c7.d_2, c7.h_2 {
    /**
     * Shared by both methods and fixed at construction. The constructor's cast throws
     * ClassCastException for a value that is not an E7.l_2.
     */
    public final E7.l_2 action;
    /**
     * Any int is accepted, and no value changes behaviour in either method.
     */
    public final int kind;

    public RunnableAdapter(int kind, Object action) {
        this.kind = kind;
        this.action = (E7.l_2) action;
    }

    @Override
    public void a(Object obj) {
        // Kinds 7 and 8 have no case here and fall to the default, which forwards in the same way
        // as the numbered cases.
        switch (this.kind) {
            case 0:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 1:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 2:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 3:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 4:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 5:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 6:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 9:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 10:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 11:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 12:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 13:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 14:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 15:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 16:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 17:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 18:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 19:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 20:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 21:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 22:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 23:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 24:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 25:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 26:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 27:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            case 28:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
            // Covers 7, 8, negative values and anything above 28.
            default:
                F7.j.f("$tmp0", this.action);
                this.action.h(obj);
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Both branches pass obj twice, once under the "$tmp0" label and once under "p0". A result
        // that is not a List throws ClassCastException at the cast.
        switch (this.kind) {
            case 7:
                return (List) Lambda.invokeChecked(this.action, "$tmp0", obj, "p0", obj);
            default:
                return (List) Lambda.invokeChecked(this.action, "$tmp0", obj, "p0", obj);
        }
    }
}
