/*
 * A mutable holder for one ResultCallback, null until assigned.
 */
package unnamed;

public final class CallbackOwner {

    public ResultCallback callback;
}
