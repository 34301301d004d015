/*
 * A single method that reports which PointerEvents mode applies.
 */
package unnamed;

public interface PointerEventsProvider {
    PointerEvents getPointerEvents();
}
