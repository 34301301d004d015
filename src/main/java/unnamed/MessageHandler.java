/*
 * An immutable wrapper around the MessageCallback passed at construction.
 */
package unnamed;

public final class MessageHandler {

    public final MessageCallback callback;

    public MessageHandler(MessageCallback callback) {
        this.callback = callback;
    }
}
