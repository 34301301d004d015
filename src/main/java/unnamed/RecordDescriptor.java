/*
 * Keeps only the property array; the other constructor arguments are not stored.
 */
package unnamed;

public final class RecordDescriptor {

    public RecordDescriptor(Class type, AnnotationInfo[] annotations, RecordProperty[] properties, MethodDescriptor[] methods) {
        this.properties = properties;
    }

    public final RecordProperty[] properties;
}
