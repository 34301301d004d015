/*
 * Holds a decoded buffer through its own cloned reference, which close() gives up without touching
 * the caller's reference.
 */
package unnamed;

public class DecodeResult {
    public final BufferReference reference;

    /**
     * Takes a reference of its own, so the bytes stay readable after the caller closes its one.
     */
    public DecodeResult(BufferReference reference) {
        this.reference = reference.clone();
    }

    public void close() {
        reference.close();
    }
}
