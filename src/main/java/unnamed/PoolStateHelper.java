/*
 * Stamps an object's last-use time and wakes one waiter on poolNotEmpty, both under poolLock, the
 * lock that condition belongs to.
 */
package unnamed;

public abstract class PoolStateHelper {

    public static void applyState(PooledObject object, long state, boolean pending) {
        PooledObject.poolLock.lock();
        try {
            object.lastUsedTime = System.nanoTime();
            PooledObject.poolNotEmpty.signal();
        } finally {
            PooledObject.poolLock.unlock();
        }
    }
}
