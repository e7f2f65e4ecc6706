/*
 * Runs posted work in order on a single daemon thread, and offers debouncing on that same thread.
 */
package tasty.runloop;

import com.dough.runloop.Debounced;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs posted work in order on one thread of its own.
 */
public class RunLoop {

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(work -> {
        Thread thread = new Thread(work, "run-loop");
        // A daemon thread, so a running loop never keeps the JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    public void post(Runnable work) {
        executor.execute(work);
    }

    /**
     * Each schedule replaces a pending run, so the work runs once, millis after the last schedule.
     */
    public Debounced debounce(long millis, Runnable work) {
        return new Debounced() {
            private ScheduledFuture<?> pending;

            public synchronized void schedule() {
                // cancel(false) lets a run that is already in progress finish and drops only a
                // pending one.
                cancel();
                // For example, with millis 500, schedules at 0 ms and at 100 ms run the work once,
                // about 600 ms in.
                pending = executor.schedule(work, millis, TimeUnit.MILLISECONDS);
            }

            public synchronized void cancel() {
                if (null != pending) pending.cancel(false);
            }
        };
    }
}
