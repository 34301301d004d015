/*
 * Declares a single operation that takes the dispatcher and the value together.
 */
package unnamed;

public interface CancellableTask {
    /**
     * Resumes with the value at once on this thread, without handing it to the dispatcher.
     */
    void resumeUndispatched(TaskDispatcher dispatcher, Object value);
}
