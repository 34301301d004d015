/*
 * Pairs a ContentFragment with a state value of the kind ViewStateApplier.apply takes.
 */
package unnamed;

public final class ViewOperation {

    public final ContentFragment owner;
    /**
     * One of ViewStateApplier.REMOVED, View.VISIBLE, View.GONE and View.INVISIBLE.
     */
    public int finalState;

    public ViewOperation(ContentFragment owner, int finalState) {
        this.owner = owner;
        this.finalState = finalState;
    }
}
