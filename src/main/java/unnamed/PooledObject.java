/*
 * Tracks whether an object is in use through refCount, guarded by one lock shared by all
 * instances. beginUse marks the object entered only when state is nonzero or pending. endUse
 * resets the count and hands the object to the shared pool when the count was 1.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledObject extends ReusableObjectBase {

    public int refCount;
    public int poolIndex = -1;
    public static final ObjectPool pool = new ObjectPool(8);
    public static PooledObject pool2;
    public static final ReentrantLock poolLock = new ReentrantLock();
    public static final Condition poolNotEmpty = poolLock.newCondition();

    public static final long IDLE_TIMEOUT_MS = 60_000L;
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MS);

    public long lastUsedTime;

    static {
        // Replaces the pool's backing array with a PooledObject array of capacity 8.
        pool.elements = new PooledObject[8];
    }

    public final void beginUse() {
        long currentState = state;
        boolean isPending = pending;
        // With state 0 and nothing pending, no lock is taken and refCount stays unchanged.
        if (currentState != 0 || isPending) {
            poolLock.lock();
            try {
                // A second beginUse before endUse finds refCount at 1 and throws.
                if (refCount != 0)
                    throw new IllegalStateException("Unbalanced enter/exit");
                refCount = 1;
                PoolStateHelper.applyState(this, currentState, isPending);
            } finally {
                poolLock.unlock();
            }

        }
    }

    /**
     * 状態を 0 に戻し、元の状態が 2 だったかどうかを返す。
     *
     * 元の状態が 1 のときはプールに渡して false を返す。
     */
    public final boolean endUse() {
        poolLock.lock();
        try {
            int previousCount = refCount;
            refCount = 0;
            if (previousCount == 1) {
                pool.add(this);
                return false;
            }
            // For example, a count of 2 returns true and a count of 0 returns false; either way
            // refCount ends at 0.
            return previousCount == 2;
        } finally {
            poolLock.unlock();
        }
    }

    /**
     * サブクラスで上書きするための空のフック。
     */
    public void onReleased() {
    }

}
