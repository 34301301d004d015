/*
 * An immutable holder of an int of flags, set at construction.
 */
package unnamed;

public final class MethodDescriptor {

    public final int flags;

    public MethodDescriptor(int flags) {
        this.flags = flags;
    }
}
