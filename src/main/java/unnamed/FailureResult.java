/*
 * An immutable holder whose throwable is fixed once in the constructor.
 */
package unnamed;

/**
 * The outcome of a computation that threw, kept in place of its value.
 */
public final class FailureResult {

    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
