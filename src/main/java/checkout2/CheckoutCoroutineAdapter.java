/*
 * Wraps a single UnaryFunction so it can be passed where a MaintenanceListener or a Transform is
 * expected, with an int kind chosen at construction. accept hands its argument to the function and
 * discards whatever comes back. apply returns the function's result through
 * Outlines.invokeChecked, cast to the type that kind calls for. Both fields are final, so one
 * instance keeps one function and one kind for its whole life. The kind changes nothing in accept
 * and only the cast in apply.
 */
package checkout2;

import ag.saitow.tyres.android.checkout.CheckoutActivity;

import checks.NullChecks;

import functions.UnaryFunction;

import java.util.List;

import outline.Outlines;

import reactive.Stream;

import util.functional.MaintenanceListener;
import util.functional.Transform;

public final class CheckoutCoroutineAdapter implements MaintenanceListener, Transform {
    /**
     * The cast runs here, so a source that is not a UnaryFunction fails with ClassCastException at
     * construction. A null source passes the cast and only reaches NullChecks.checkParameter or
     * Outlines.invokeChecked when accept or apply runs.
     */
    public CheckoutCoroutineAdapter(int i, Object source) {
        this.kind = i;
        this.source = (UnaryFunction) source;
    }

    @Override
    public void accept(Object p0) {
        UnaryFunction source = this.source;
        // Every case, including default, takes the same two steps: NullChecks.checkParameter on
        // source, then invoke with p0, dropping any return value. A new kind therefore needs no
        // case here unless it must behave differently from the rest.
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 1:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 4:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 6:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 7:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 8:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 10:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 11:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 12:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 13:
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            case 14: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 15: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 16: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 17: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 18: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 19: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 20: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 21: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 22: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 23: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 24: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 25: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 26: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            case 27: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
            default: {
                int i = CheckoutActivity.defaultCode;
                NullChecks.checkParameter("$tmp0", source);
                source.invoke(p0);
                return;
            }
        }
    }

    @Override
    public Object apply(Object p0) {
        UnaryFunction source = this.source;
        // The kind picks only the cast applied to the result: 2 expects a Stream, 3, 5 and 9
        // expect a List, and every other kind expects a String. If source returns another type,
        // the cast throws ClassCastException here rather than in the caller.
        switch (this.kind) {
            case 2:
                return (Stream) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
            case 3:
                return (List) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
            case 5:
                return (List) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
            case 9:
                return (List) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
            // For example, new CheckoutCoroutineAdapter(7, f).apply(x) ends here and returns f's
            // result as a String, since 7 has no case in this switch.
            default: {
                int i = CheckoutActivity.defaultCode;
                return (String) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
            }
        }
    }

    /**
     * Selects the branch in accept and apply. It is fixed at construction and never checked
     * against a range, so unknown values fall to each switch's default.
     */
    public final int kind;
    /**
     * The function that every branch of both methods delegates to.
     */
    public final UnaryFunction source;
}
