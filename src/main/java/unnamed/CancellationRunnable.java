/*
 * A runnable handed out to cancel a pending fetch. run() ignores code, casts target to
 * FetchRunnable and calls cancel(), which has effect only before the fetch starts.
 */
package unnamed;

/**
 * A callback that cancels its target. Code 3, the only one used, means the target is a
 * FetchRunnable.
 */
public final class CancellationRunnable implements Runnable {
    public final int code;
    public final Object target;

    public CancellationRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        ((FetchRunnable) this.target).cancel();
    }
}
