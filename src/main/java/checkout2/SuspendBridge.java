/*
 * Adapts one UnaryFunction to both MaintenanceListener and Transform, with an int kind fixed at
 * construction. accept passes its argument to the function and ignores the result. apply returns
 * the function's result through Outlines.invokeChecked, cast to BooleanPair or StreamSource
 * according to kind. The kind makes no difference in accept and decides only the cast in apply.
 */
package checkout2;

import checks.NullChecks;

import functions.UnaryFunction;

import outline.Outlines;

import reactive.StreamSource;

import tuples.BooleanPair;

import util.functional.MaintenanceListener;
import util.functional.Transform;

public final class SuspendBridge implements MaintenanceListener, Transform {
    /**
     * Casting here makes a source that is not a UnaryFunction fail with ClassCastException at
     * construction. A null source passes the cast and only meets NullChecks.checkParameter or
     * Outlines.invokeChecked when accept or apply runs.
     */
    public SuspendBridge(int i, Object source) {
        this.kind = i;
        this.source = (UnaryFunction) source;
    }

    /**
     * Runs the function for its side effects only; nothing is returned to the caller.
     */
    @Override
    public void accept(Object p0) {
        // Every listed case and the default run the same steps: read source, pass it to
        // NullChecks.checkParameter, then invoke it with p0 and drop the result. Kinds 2, 5, 10
        // and 20 have no case here and take the default, which behaves the same way. Adding or
        // removing a case therefore changes nothing unless its body differs.
        switch (this.kind) {
            case 0: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 1: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 3: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 4: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 6: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 7: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 8: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 9: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 11: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 12: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 13: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 14: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 15: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 16: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 17: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 18: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 19: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 21: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 22: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 23: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 24: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 25: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 26: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 27: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            case 28: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
            default: {
                UnaryFunction condition = this.source;
                NullChecks.checkParameter("$tmp0", condition);
                condition.invoke(p0);
                return;
            }
        }
    }

    @Override
    public Object apply(Object p0) {
        // Unlike accept, this method reads source straight from the field. Kinds 2 and 5 cast the
        // result to BooleanPair, while kind 10 and every other kind cast it to StreamSource. A
        // function that returns something else throws ClassCastException here.
        switch (this.kind) {
            case 2:
                return (BooleanPair) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
            case 5:
                return (BooleanPair) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
            // Kind 10 has the same body as the default branch, so removing this case would not
            // change its result.
            case 10:
                return (StreamSource) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
            // For example, new SuspendBridge(20, f).apply(x) lands here and returns f's result as
            // a StreamSource.
            default:
                return (StreamSource) Outlines.invokeChecked(source, "$tmp0", p0, "p0", p0);
        }
    }

    /**
     * Fixed at construction; in accept it never changes the outcome, and in apply it only picks
     * the result type.
     */
    public final int kind;
    /**
     * The single function both methods call. It is final, so it cannot be swapped after
     * construction.
     */
    public final UnaryFunction source;
}
