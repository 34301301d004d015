package unnamed;

/**
 * Marks a class as a record that a descriptor describes.
 */
public @interface RecordAnnotation {
}
