package app.lifecycle;

/**
 * The fragment callbacks, in the order a fragment goes through them.
 */
public enum FragmentLifecycleEvent {
    /**
     * LifecycleFilter ends onStart subscriptions at STOP, the counterpart of START.
     */
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
