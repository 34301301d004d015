/*
 * A drawable holding one replaceable child, plus the callback transfer that implementations run
 * when swapping children.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableParent {

    Drawable getChild();

    /**
     * Returns the child that was replaced.
     */
    Drawable setChild(Drawable child);

    /**
     * Moves the parent's redraw callback from the old child to the new one. A parent that is its
     * own child is not made its own callback.
     */
    static void moveCallback(Drawable.Callback parent, Drawable oldChild, Drawable newChild) {
        // The identity checks keep a parent passed as its own child from having its callback
        // cleared or set to itself.
        if (oldChild != null && oldChild != parent) {
            oldChild.setCallback(null);
        }
        if (newChild != null && newChild != parent) {
            newChild.setCallback(parent);
        }
    }
}
