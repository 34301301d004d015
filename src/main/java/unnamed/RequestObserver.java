/*
 * Marker interface with no members; each RequestContext holds one.
 */
package unnamed;

public interface RequestObserver {
}
