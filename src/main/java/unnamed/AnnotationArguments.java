/*
 * The constructor is private, so NONE is the one shared instance and stands for no arguments.
 */
package unnamed;

public final class AnnotationArguments {

    public static final AnnotationArguments NONE = new AnnotationArguments();

    private AnnotationArguments() {
    }
}
