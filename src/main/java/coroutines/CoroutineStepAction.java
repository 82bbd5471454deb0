/*
 * Performs one of two actions when d is called, picked by $r8$classId: id 0 passes target,
 * argument and d's third argument to S7.a_2.a, and any other id sets node.p on the target through
 * W7.c_2.h and then passes it to the target's a.
 */
package coroutines;

public final class CoroutineStepAction implements E7.q_2 {
    public final int $r8$classId;
    public final Object argument;
    public final Object target;

    /**
     * Takes target first and the id in the middle, which is not the field order.
     */
    public CoroutineStepAction(Object obj, int i, Object obj2) {
        this.$r8$classId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (this.$r8$classId) {
            case 0:
                E7.l_2 function1 = (E7.l_2) this.target;
                S7.a_2.a(function1, this.argument, (v7.f_2) obj3);
                return s7.i_2.a;
            default:
                W7.c_2.a_2 node = (W7.c_2.a_2) this.argument;
                W7.c_2.h.set((W7.c_2) this.target, node.p);
                ((W7.c_2) this.target).a(node.p);
                return s7.i_2.a;
        }
    }
}
