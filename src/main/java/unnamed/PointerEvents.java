/*
 * Three constants, read through PointerEventsProvider.getPointerEvents.
 */
package unnamed;

public enum PointerEvents {

    AUTO,

    NONE,

    BOX_NONE,

}
