/*
 * Pairs a pooled array with its valid length and the pool it came from, so release() returns it
 * there; readers must use size, not bytes.length.
 */
package unnamed;

/**
 * The first size bytes of a pooled array; the rest of the array is unused.
 */
public class DecodedBuffer {
    public final DecodeBuffer pool;
    public final byte[] bytes;
    public final int size;

    public DecodedBuffer(DecodeBuffer pool, byte[] bytes, int size) {
        this.pool = pool;
        this.bytes = bytes;
        this.size = size;
    }

    public void release() {
        pool.release(bytes);
    }
}
