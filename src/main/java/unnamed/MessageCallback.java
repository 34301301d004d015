/*
 * A single-method callback that receives one message of any type.
 */
package unnamed;

public interface MessageCallback {
    void invoke(Object message);
}
