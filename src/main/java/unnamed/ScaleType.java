/*
 * Three ways to fit a child of given size into a parent rect. Each one is written as a Matrix that
 * ScaleTypeDrawable concatenates onto the canvas.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public enum ScaleType {
    FIT_XY,
    CENTER,
    CENTER_CROP;

    /**
     * Sets [out] to map a child of the given size at (0, 0) into [parent].
     */
    public void getTransform(Matrix out, Rect parent, int childWidth, int childHeight) {
        // Per-axis stretch factors. A zero child size would make them infinite, so callers pass
        // only positive sizes.
        float sx = (float) parent.width() / childWidth;
        float sy = (float) parent.height() / childHeight;
        switch (this) {
            case FIT_XY:
                out.setScale(sx, sy);
                out.postTranslate(parent.left, parent.top);
                break;
            case CENTER:
                // CENTER only translates, rounded to whole pixels, and leaves the child unscaled.
                out.setTranslate(Math.round(parent.left + (parent.width() - childWidth) / 2f),
                        Math.round(parent.top + (parent.height() - childHeight) / 2f));
                break;
            case CENTER_CROP:
                // The larger factor covers the parent and crops the other axis. A 20x10 child in
                // 80x80 uses max(4, 8) = 8, becomes 160x80, and shifts left by 40.
                float s = Math.max(sx, sy);
                out.setScale(s, s);
                out.postTranslate(Math.round(parent.left + (parent.width() - childWidth * s) / 2f),
                        Math.round(parent.top + (parent.height() - childHeight * s) / 2f));
                break;
        }
    }
}
