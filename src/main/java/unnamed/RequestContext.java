/*
 * Carries one fetch's request and observer plus an origin label, and gathers callbacks to run when
 * the request is cancelled. addCallback and cancel share the cancelled flag and the callbacks list
 * under this object's monitor. A callback added after cancel is not stored; it runs at once on the
 * adding thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestContext {
    public final RequestObserver observer;
    public final FetchRequest request;
    public String origin;
    public String originSubcategory;
    public final List<Runnable> callbacks = new ArrayList<>();
    public boolean cancelled;

    public RequestContext(RequestObserver observer, FetchRequest request) {
        this.observer = observer;
        this.request = request;
    }

    public void setOrigin(String origin, String originSubcategory) {
        this.origin = origin;
        this.originSubcategory = originSubcategory;
    }

    public void addCallback(Runnable callback) {
        synchronized (this) {
            if (!cancelled) {
                callbacks.add(callback);
                return;
            }
        }
        // Reached only after cancel has happened, so the callback runs right away and outside the
        // lock.
        callback.run();
    }

    /**
     * Runs the callbacks once; a second cancel does nothing. They run outside the lock, since a
     * callback may call back into the consumer.
     */
    public void cancel() {
        List<Runnable> toRun;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            // The snapshot lets the callbacks run after the lock is released without reading the
            // shared list.
            toRun = new ArrayList<>(callbacks);
        }
        for (Runnable callback : toRun) {
            callback.run();
        }
    }
}
