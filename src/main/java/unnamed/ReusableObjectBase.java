/*
 * Plain holder of a long state value and a pending flag, with no behaviour.
 */
package unnamed;

public class ReusableObjectBase {

    public long state;
    public boolean pending;
}
