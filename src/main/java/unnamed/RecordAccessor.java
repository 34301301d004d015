/*
 * The index passed here matches the index field of each RecordProperty that holds this accessor.
 */
package unnamed;

/**
 * Reads and writes a record's properties by their index in its descriptor.
 */
public interface RecordAccessor {

    Object getProperty(int index, Object target);

    void setProperty(Object target, int index, Object value);
}
