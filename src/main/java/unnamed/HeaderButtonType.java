/*
 * Five header button kinds: three positions, back, and search bar.
 */
package unnamed;

public enum HeaderButtonType {

    LEFT,

    CENTER,

    RIGHT,

    BACK,

    SEARCH_BAR,

}
