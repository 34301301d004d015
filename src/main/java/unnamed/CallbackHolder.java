/*
 * Anything that can hand out its ResultCallback.
 */
package unnamed;

public interface CallbackHolder {
    ResultCallback getCallback();
}
