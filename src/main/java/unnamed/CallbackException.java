/*
 * A checked exception that carries only a message and no cause.
 */
package unnamed;

public final class CallbackException extends Exception {

    public CallbackException(String message) {
        super(message);
    }
}
