/*
 * Subclasses dispatch gestures; the two fields keep long-press state between events.
 */
package unnamed;

public abstract class GestureTracker {

    public Runnable pendingLongPress;
    public boolean longPressTriggered;

    public abstract void dispatchGesture(GestureType type, PointerEvent event);
}
