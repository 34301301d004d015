/*
 * The shared state of an asynchronous task. lock is the monitor for its fields, as getError shows
 * by reading error under it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Continuations added before the task completes wait in continuations.
 */
public final class PendingTask {

    public final Object lock = new Object();
    public boolean complete;
    public boolean cancelled;
    public Object result;
    public Exception error;
    public final List<TaskContinuation> continuations = new ArrayList<>();

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }
}
