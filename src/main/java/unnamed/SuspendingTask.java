/*
 * One step that takes a value and a SuspendStateMachine continuation and returns an untyped
 * result.
 */
package unnamed;

public interface SuspendingTask {
    Object execute(Object value, SuspendStateMachine continuation);
}
