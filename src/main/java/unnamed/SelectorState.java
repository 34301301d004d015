/*
 * Holds two mutable flags, pressed and hovered, set at construction.
 */
package unnamed;

public final class SelectorState {

    public boolean pressed;
    public boolean hovered;

    public SelectorState(boolean pressed, boolean hovered) {
        this.pressed = pressed;
        this.hovered = hovered;
    }
}
