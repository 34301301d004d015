/*
 * A marker interface that adds nothing to ViewSurface's contract.
 */
package unnamed;

public interface LayoutSurface extends ViewSurface {
}
