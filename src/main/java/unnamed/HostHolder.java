/*
 * A mutable holder whose InsetsCallbacks can be replaced after construction.
 */
package unnamed;

public final class HostHolder {

    public InsetsCallbacks callbacks;

    public HostHolder(InsetsCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
