package app.collect;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the collected error itself; the TERMINATED marker means no more errors are accepted.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {

    /**
     * Atomically adds the Throwable error to the errors collected in this collector.
     *
     * @param e the error to add, not null (not verified)
     * @return true if the error was added, false if the collector is already terminated
     */
    public boolean addError(Throwable e) {
        Throwable current;
        Throwable update;

        do {
            current = get();
            // Once terminated, later errors are dropped and the caller is told so.
            if (current == ErrorTermination.TERMINATED) {
                return false;
            }

            if (current == null) {
                update = e;
            } else {
                // A second error wraps both in a CompositeException; further errors nest that
                // composite again.
                update = new CompositeException(current, e);
            }
        } while (!compareAndSet(current, update));

        return true;
    }

    /**
     * Atomically replaces the current error with the terminal marker and returns it.
     */
    public Throwable takeError() {
        // Reading first avoids a write when already terminated; the first call returns the
        // collected error (or null) and every later call returns TERMINATED.
        Throwable error = get();
        return error != ErrorTermination.TERMINATED ? getAndSet(ErrorTermination.TERMINATED) : error;
    }
}
