package app.events;

import app.lifecycle.FragmentLifecycleEvent;

import io.reactivex.functions.Predicate;

/**
 * Passes the STOP event, which ends what was subscribed in onStart.
 */
public final class LifecycleFilter implements Predicate<FragmentLifecycleEvent> {
    @Override
    public boolean test(FragmentLifecycleEvent event) {
        // Every other event, including DESTROY_VIEW, is dropped.
        return event == FragmentLifecycleEvent.STOP;
    }
}
