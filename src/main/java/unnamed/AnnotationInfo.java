/*
 * Immutable record of one annotation: its type, an int of flags, and its arguments, which are NONE
 * when it has none.
 */
package unnamed;

public final class AnnotationInfo {

    public final Class<?> type;
    public final int flags;
    public final AnnotationArguments arguments;

    public AnnotationInfo(Class<?> type, int flags, AnnotationArguments arguments) {
        this.type = type;
        this.flags = flags;
        this.arguments = arguments;
    }
}
