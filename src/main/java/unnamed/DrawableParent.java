package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableParent {

    Drawable getChild();

    /**
     * Returns the child that was replaced.
     */
    Drawable setChild(Drawable child);
}
