/*
 * Single method that receives a PendingUpdate to apply.
 */
package unnamed;

public interface UpdateTarget {
    void applyUpdate(PendingUpdate update);
}
