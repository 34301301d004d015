/*
 * Collects OperationEntry items in insertion order.
 */
package unnamed;

import java.util.ArrayList;

public final class OperationBatch {

    public final ArrayList<OperationEntry> operations = new ArrayList<>();
}
