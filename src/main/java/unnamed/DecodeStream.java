/*
 * Collects written bytes in an array drawn from a DecodeBuffer pool. The array is then either
 * handed over as a DecodedBuffer or given back on close. count is the number of valid bytes, and
 * the array may be longer. Arrays outgrown during writes go back to the pool at once.
 */
package unnamed;

import java.io.OutputStream;

/**
 * Writes into an array from the pool, moving to a larger one (at least double) when it is full.
 */
public class DecodeStream extends OutputStream {
    public final DecodeBuffer pool;
    public byte[] array;
    public int count;

    public DecodeStream(DecodeBuffer pool, int initialSize) {
        this.pool = pool;
        this.array = pool.get(initialSize);
    }

    @Override
    public void write(int b) {
        ensureCapacity(count + 1);
        array[count++] = (byte) b;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        ensureCapacity(count + len);
        System.arraycopy(b, off, array, count, len);
        count += len;
    }

    public void ensureCapacity(int needed) {
        if (needed > array.length) {
            // Example: a 16-byte array that is full needs 21 bytes for a 5-byte write, so max(21,
            // 32) asks for 32, and the pool may round that up to its next size.
            byte[] larger = pool.get(Math.max(needed, array.length * 2));
            // Only the first count bytes are valid, so only those are copied.
            System.arraycopy(array, 0, larger, 0, count);
            pool.release(array);
            array = larger;
        }
    }

    /**
     * Hands the array over to the returned buffer, which gives it back to the pool; the stream is
     * spent after this, and close() has nothing left to release.
     */
    public DecodedBuffer toBuffer() {
        DecodedBuffer buffer = new DecodedBuffer(pool, array, count);
        // Nulling the field keeps a later close() from releasing an array the buffer now owns.
        array = null;
        return buffer;
    }

    @Override
    public void close() {
        // A second close, or a close after toBuffer, finds null and does nothing.
        if (array != null) {
            pool.release(array);
            array = null;
        }
    }
}
