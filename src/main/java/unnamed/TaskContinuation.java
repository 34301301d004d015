/*
 * Maps a finished PendingTask onto exactly one of the three InsetsCallbacks methods.
 */
package unnamed;

/**
 * Settles the callbacks with the outcome of a finished task.
 */
public final class TaskContinuation {

    public final InsetsCallbacks callbacks;
    public final int kind;

    public TaskContinuation(InsetsCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    public void onCompleted(PendingTask task) {
        Exception error = task.getError();
        // Cancellation wins over an error and an error over a result, so a cancelled task that
        // also failed reports only cancellation.
        if (task.cancelled) {
            callbacks.setCancelled();
        } else if (error != null) {
            callbacks.setError(error);
        } else {
            callbacks.setResult(task.result);
        }
    }
}
