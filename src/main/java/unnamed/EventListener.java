/*
 * A single-method callback that receives one EventPayload per event.
 */
package unnamed;

public interface EventListener {
    void onEvent(EventPayload payload);
}
