/*
 * Keeps pooled objects in a growable array and records each one's slot in its poolIndex.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectPool {

    public PooledObject[] elements;
    public int size;

    public ObjectPool(int capacity) {
        this.elements = new PooledObject[capacity];
    }

    public void add(PooledObject object) {
        // A non-negative index marks the object as already held, so adding it twice is ignored.
        if (object.poolIndex >= 0) {
            return;
        }
        if (size == elements.length) {
            // A full array doubles, so a capacity of 4 grows to 8 on the fifth add.
            elements = Arrays.copyOf(elements, size * 2);
        }
        object.poolIndex = size;
        elements[size++] = object;
    }
}
