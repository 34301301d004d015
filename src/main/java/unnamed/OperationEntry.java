/*
 * An immutable wrapper around one ViewOperation.
 */
package unnamed;

public final class OperationEntry {

    public final ViewOperation operation;

    public OperationEntry(ViewOperation operation) {
        this.operation = operation;
    }
}
