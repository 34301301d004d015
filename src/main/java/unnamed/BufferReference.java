/*
 * Shares one DecodedBuffer among several holders through a common AtomicInteger: clone adds a
 * holder, and close removes one. The buffer is released only when the count reaches zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One handle on a shared, counted buffer. Each handle counts once however often it is closed;
 * the buffer goes back to its pool when the last handle is closed.
 */
public class BufferReference {
    public final DecodedBuffer buffer;
    public final AtomicInteger refCount;
    /**
     * Kept per handle, so closing the same handle again cannot lower the shared count a second
     * time.
     */
    public final AtomicBoolean closed = new AtomicBoolean();

    public BufferReference(DecodedBuffer buffer, AtomicInteger refCount) {
        this.buffer = buffer;
        this.refCount = refCount;
    }

    public static BufferReference wrap(DecodedBuffer buffer) {
        // The count starts at one, for the handle being returned.
        return new BufferReference(buffer, new AtomicInteger(1));
    }

    public static void closeQuietly(BufferReference reference) {
        if (reference != null) {
            reference.close();
        }
    }

    public BufferReference clone() {
        refCount.incrementAndGet();
        return new BufferReference(buffer, refCount);
    }

    public void close() {
        // Example: wrap then clone gives a count of 2; closing the clone twice lowers it to 1 only
        // once, and closing the original brings it to 0 and releases the buffer.
        if (closed.compareAndSet(false, true) && refCount.decrementAndGet() == 0) {
            buffer.release();
        }
    }
}
