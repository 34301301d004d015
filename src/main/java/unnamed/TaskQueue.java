/*
 * Holds a deque of runnables and the one currently handed to the executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another on the executor.
 */
public final class TaskQueue {

    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    /**
     * Synchronized so concurrent callers neither take the same head nor race on active.
     */
    public synchronized void scheduleNext() {
        // An empty deque leaves active null and starts nothing.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
