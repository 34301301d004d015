/*
 * The types a RecordProperty can declare: int, nullable int and string.
 */
package unnamed;

public enum PropertyTypes {

    INT,

    NULLABLE_INT,

    STRING,

}
