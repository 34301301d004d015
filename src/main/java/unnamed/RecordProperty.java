/*
 * Describes one property of a record: its name, visibility, annotations and type. It also holds
 * its index, which is the key its accessor uses to read and write the value on a target object.
 */
package unnamed;

public final class RecordProperty {

    public final String name;
    public final Visibility visibility;
    public final AnnotationInfo[] annotations;
    public final PropertyTypes type;
    public final int index;
    public final RecordAccessor accessor;

    public RecordProperty(String name, Visibility visibility, AnnotationInfo[] annotations, PropertyTypes type, int index, RecordAccessor accessor) {
        this.name = name;
        this.visibility = visibility;
        this.annotations = annotations;
        this.type = type;
        this.index = index;
        this.accessor = accessor;
    }
}
