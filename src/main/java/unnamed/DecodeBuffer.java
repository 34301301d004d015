/*
 * Lends and takes back byte arrays of a fixed set of sizes, keeping returned arrays in one stack
 * per size. Both methods are synchronized on the pool, so threads share one set of stacks.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * A pool of byte arrays in the given sizes, smallest first. A request is served by the smallest
 * size that fits it; one larger than every size gets an array of its own that is not kept.
 */
public class DecodeBuffer {
    public final int[] sizes;
    public final Map<Integer, ArrayDeque<byte[]>> free = new HashMap<>();

    public DecodeBuffer(int... sizes) {
        this.sizes = sizes;
    }

    public synchronized byte[] get(int size) {
        // Relies on sizes being ascending: with sizes 1024 and 4096, a request for 2000 skips 1024
        // and stops at 4096.
        for (int s : sizes) {
            if (s >= size) {
                ArrayDeque<byte[]> arrays = free.get(s);
                // A fresh array is made when that size has none free; it joins the pool only when
                // released.
                return arrays == null || arrays.isEmpty() ? new byte[s] : arrays.pop();
            }
        }
        return new byte[size];
    }

    public synchronized void release(byte[] array) {
        for (int s : sizes) {
            // Only arrays whose length exactly matches a size are kept; others, such as oversize
            // ones from get, are left to the garbage collector.
            if (s == array.length) {
                free.computeIfAbsent(s, k -> new ArrayDeque<>()).push(array);
                return;
            }
        }
    }
}
