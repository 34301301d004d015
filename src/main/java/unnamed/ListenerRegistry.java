/*
 * A copy-on-write list, so iterating the listeners never meets a ConcurrentModificationException
 * from concurrent adds or removes.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {

    public final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
}
