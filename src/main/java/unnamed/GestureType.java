/*
 * Holds a single constant, LongPress.
 */
package unnamed;

public enum GestureType {

    LongPress,

}
