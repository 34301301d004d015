/*
 * An immutable wrapper around one Throwable, set at construction.
 */
package unnamed;

public final class FailureHolder {

    public final Throwable error;

    public FailureHolder(Throwable error) {
        this.error = error;
    }
}
