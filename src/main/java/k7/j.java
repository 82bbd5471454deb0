/*
 * Runs work on the thread that hands it in, never on a thread of its own. b runs a task at once,
 * and c runs it after a zero sleep. The worker c_2 keeps a priority queue ordered by due time,
 * then by sequence number. The first caller of e drains it on its own thread while the counter p
 * records further entrants. Tasks added during a drain, including from inside a running task, are
 * queued and run by that loop instead of recursing. Delayed tasks are wrapped in a_2, which sleeps
 * the draining thread until due; calling c on a worker stops the loop and makes e queue nothing
 * more.
 */
package k7;

import i7.t_2;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class j extends X6.h_2 {
    public static final int b;

    static {
        b = 0;
        new j();
    }

    public j() {
    }

    public static final class c_2 extends X6.h_2.b_2 {
        /**
         * Disposed flag, read by e, the drain loop and each a_2.
         */
        public volatile boolean r;
        public final PriorityBlockingQueue<j.b_2> o = new PriorityBlockingQueue<>();
        /**
         * Count of callers of e not yet accounted for by the drain loop; 0 means no drain is
         * running.
         */
        public final AtomicInteger p = new AtomicInteger();
        /**
         * Sequence source that breaks ties between equal due times in submission order.
         */
        public final AtomicInteger q = new AtomicInteger();

        @Override
        public final a7.b_2 b(Runnable run, long delay, TimeUnit unit) {
            long now = X6.h_2.b_2.a(TimeUnit.MILLISECONDS);
            // Due time in ms, e.g. now 1000 and a 2 s delay give 3000.
            long time = now + unit.toMillis(delay);
            return e(new j.a_2(run, this, time), time);
        }

        @Override
        public final void d(Runnable run) {
            e(run, X6.h_2.b_2.a(TimeUnit.MILLISECONDS));
        }

        public final a7.b_2 e(Runnable decorated, long time) {
            if (this.r) {
                return d7.c_2.INSTANCE;
            }
            j.b_2 timedTask = new j.b_2(decorated, Long.valueOf(time), this.q.incrementAndGet());
            this.o.add(timedTask);
            // Only the first entrant drains the queue; later callers get a handle that cancels their task.
            if (this.p.getAndIncrement() == 0) {
                // Example: the drainer moves p from 0 to 1, and a task it runs calls e, which
                // moves p to 2 and returns a handle. When the queue next runs dry, p drops by 1 to
                // 1, so the loop polls again and runs the new task. At the following dry spell p
                // falls to 0 and the loop returns.
                int missed = 1;
                while (!this.r) {
                    j.b_2 polled = this.o.poll();
                    if (polled == null) {
                        int missed2 = this.p.addAndGet(-missed);
                        missed = missed2;
                        if (missed2 == 0) {
                            return d7.c_2.INSTANCE;
                        }
                    } else if (!polled.r) {
                        polled.o.run();
                    }
                }
                // Disposal drops whatever is still queued.
                this.o.clear();
                return d7.c_2.INSTANCE;
            }
            return new a7.c_2(new a_2(timedTask));
        }

        @Override
        public final void c() {
            this.r = true;
        }

        @Override
        public final boolean h() {
            return this.r;
        }

        public final class a_2 implements Runnable {
            public final j.b_2 o;

            public a_2(j.b_2 task) {
                this.o = task;
            }

            @Override // java.lang.Runnable
            public final void run() {
                // The flag is set before removal, so a task the loop has already polled is still
                // skipped.
                this.o.r = true;
                c_2.this.o.remove(this.o);
            }
        }
    }

    @Override
    public final X6.h_2.b_2 a() {
        return new c_2();
    }

    /**
     * Runs the task at once on the caller's thread; the cast accepts only a t_2.b_2.
     */
    @Override
    public final a7.b_2 b(Runnable run) {
        ((t_2.b_2) run).run();
        return d7.c_2.INSTANCE;
    }

    @Override
    public final a7.b_2 c(Runnable run, TimeUnit unit) {
        try {
            // sleep(0) returns at once. On interrupt the flag is restored, the exception goes to
            // n7.a_2.b and the task does not run.
            unit.sleep(0L);
            run.run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            n7.a_2.b(ex);
        }
        return d7.c_2.INSTANCE;
    }

    /**
     * Queue entry: o is the task, p its due time, q its sequence number and r its cancelled flag.
     */
    public static final class b_2 implements Comparable {
        public final Runnable o;
        public volatile boolean r;
        public final int q;
        public final long p;

        public b_2(Runnable action, Long timeMillis, int sequence) {
            this.o = action;
            this.p = timeMillis.longValue();
            this.q = sequence;
        }

        @Override
        public final int compareTo(Object other) {
            j.b_2 that = (j.b_2) other;
            int result;
            long t1 = this.p;
            long t2 = that.p;
            if (t1 < t2) {
                result = -1;
            } else if (t1 > t2) {
                result = 1;
            } else {
                result = 0;
            }
            // Equal times fall back to sequence, e.g. two tasks due at 5000 with numbers 3 and 4
            // run 3 first.
            if (result == 0) {
                int i1 = this.q;
                int i2 = that.q;
                return i1 < i2 ? -1 : i1 > i2 ? 1 : 0;
            }
            return result;
        }
    }

    public static final class a_2 implements Runnable {
        public final Runnable o;
        public final c_2 p;
        public final long q;

        public a_2(Runnable action, c_2 worker, long execTimeMillis) {
            this.o = action;
            this.p = worker;
            this.q = execTimeMillis;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // A disposed worker skips the task without waiting.
            if (this.p.r) {
                return;
            }
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long now = X6.h_2.b_2.a(timeUnit);
            long diff = this.q - now;
            // Sleeps out the gap, e.g. a task due at 3000 checked at 1200 waits 1800 ms. The whole
            // drain loop, and every task queued behind it, waits too.
            if (diff > 0) {
                try {
                    Thread.sleep(diff);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    n7.a_2.b(e);
                    // An interrupt restores the flag, reports the exception and drops the task.
                    return;
                }
            }
            // Checked again because the worker may be disposed during the sleep.
            if (this.p.r) {
                return;
            }
            this.o.run();
        }
    }
}
