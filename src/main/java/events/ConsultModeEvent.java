package events;

/**
 * Posted on the bus when the consult mode changes: the new mode (0 = off, 1 to 5 = a colour) and
 * the screen it was changed or applied on. flag marks a mode that came from stored state and is
 * not pushed to the partner apps again.
 */
public final class ConsultModeEvent {
    public final int mode;
    public final String screen;
    /**
     * Not set by the constructor: it is false until set after construction.
     */
    public boolean flag;

    public ConsultModeEvent(int mode, String screen) {
        this.mode = mode;
        this.screen = screen;
    }
}
