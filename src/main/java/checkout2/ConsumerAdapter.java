/*
 * Forwards each object passed to a on to one stored E7.l_2 action. It first calls F7.j.f with the
 * "$tmp0" label and the action, then calls the action's h method with the object. The kind chosen
 * at construction selects a switch branch. Every branch, 0 through 28 and the default, makes the
 * same two calls, so the outcome never depends on kind. Both fields are final and set once in the
 * constructor, so an instance always targets the same action.
 */
package checkout2;

public final class ConsumerAdapter implements c7.d_2 {
    /**
     * Target whose h method receives every object given to a; it is fixed for the life of the
     * adapter.
     */
    public final E7.l_2 action;
    /**
     * Only read by the switch in a. Any int is accepted, and values outside 0 to 28 go to the
     * default branch.
     */
    public final int kind;

    /**
     * The argument order is kind first, then the action, which is typed Object and narrowed below.
     */
    public ConsumerAdapter(int kind, Object action) {
        this.kind = kind;
        // The cast happens here, so an action that is not an E7.l_2 throws ClassCastException at
        // construction instead of on the first call to a.
        this.action = (E7.l_2) action;
    }

    @Override
    public final void a(Object obj) {
        // Each branch copies the field into a local, passes it with the "$tmp0" label to F7.j.f,
        // and then calls h on it with obj. To give one kind different behaviour, change only that
        // case, because the rest share the same body. Example: kind 5 and kind 40 both end in
        // action.h(obj).
        switch (this.kind) {
            case 0:
                E7.l_2 action = this.action;
                F7.j.f("$tmp0", action);
                action.h(obj);
                return;
            case 1:
                E7.l_2 action2 = this.action;
                F7.j.f("$tmp0", action2);
                action2.h(obj);
                return;
            case 2:
                E7.l_2 action3 = this.action;
                F7.j.f("$tmp0", action3);
                action3.h(obj);
                return;
            case 3:
                E7.l_2 action4 = this.action;
                F7.j.f("$tmp0", action4);
                action4.h(obj);
                return;
            case 4:
                E7.l_2 action5 = this.action;
                F7.j.f("$tmp0", action5);
                action5.h(obj);
                return;
            case 5:
                E7.l_2 action6 = this.action;
                F7.j.f("$tmp0", action6);
                action6.h(obj);
                return;
            case 6:
                E7.l_2 action7 = this.action;
                F7.j.f("$tmp0", action7);
                action7.h(obj);
                return;
            case 7:
                E7.l_2 action8 = this.action;
                F7.j.f("$tmp0", action8);
                action8.h(obj);
                return;
            case 8:
                E7.l_2 action9 = this.action;
                F7.j.f("$tmp0", action9);
                action9.h(obj);
                return;
            case 9:
                E7.l_2 action10 = this.action;
                F7.j.f("$tmp0", action10);
                action10.h(obj);
                return;
            case 10:
                E7.l_2 action11 = this.action;
                F7.j.f("$tmp0", action11);
                action11.h(obj);
                return;
            case 11:
                E7.l_2 action12 = this.action;
                F7.j.f("$tmp0", action12);
                action12.h(obj);
                return;
            case 12:
                E7.l_2 action13 = this.action;
                F7.j.f("$tmp0", action13);
                action13.h(obj);
                return;
            case 13:
                E7.l_2 action14 = this.action;
                F7.j.f("$tmp0", action14);
                action14.h(obj);
                return;
            case 14:
                E7.l_2 action15 = this.action;
                F7.j.f("$tmp0", action15);
                action15.h(obj);
                return;
            case 15:
                E7.l_2 action16 = this.action;
                F7.j.f("$tmp0", action16);
                action16.h(obj);
                return;
            case 16:
                E7.l_2 action17 = this.action;
                F7.j.f("$tmp0", action17);
                action17.h(obj);
                return;
            case 17:
                E7.l_2 action18 = this.action;
                F7.j.f("$tmp0", action18);
                action18.h(obj);
                return;
            case 18:
                E7.l_2 action19 = this.action;
                F7.j.f("$tmp0", action19);
                action19.h(obj);
                return;
            case 19:
                E7.l_2 action20 = this.action;
                F7.j.f("$tmp0", action20);
                action20.h(obj);
                return;
            case 20:
                E7.l_2 action21 = this.action;
                F7.j.f("$tmp0", action21);
                action21.h(obj);
                return;
            case 21:
                E7.l_2 action22 = this.action;
                F7.j.f("$tmp0", action22);
                action22.h(obj);
                return;
            case 22:
                E7.l_2 action23 = this.action;
                F7.j.f("$tmp0", action23);
                action23.h(obj);
                return;
            case 23:
                E7.l_2 action24 = this.action;
                F7.j.f("$tmp0", action24);
                action24.h(obj);
                return;
            case 24:
                E7.l_2 action25 = this.action;
                F7.j.f("$tmp0", action25);
                action25.h(obj);
                return;
            case 25:
                E7.l_2 action26 = this.action;
                F7.j.f("$tmp0", action26);
                action26.h(obj);
                return;
            case 26:
                E7.l_2 action27 = this.action;
                F7.j.f("$tmp0", action27);
                action27.h(obj);
                return;
            case 27:
                E7.l_2 action28 = this.action;
                F7.j.f("$tmp0", action28);
                action28.h(obj);
                return;
            case 28:
                E7.l_2 action29 = this.action;
                F7.j.f("$tmp0", action29);
                action29.h(obj);
                return;
            // Reached for kind values below 0 or above 28. It forwards exactly as the numbered
            // cases do.
            default:
                E7.l_2 action30 = this.action;
                F7.j.f("$tmp0", action30);
                action30.h(obj);
                return;
        }
    }
}
