/*
 * Draws its child at the child's intrinsic size and maps it into the bounds with the ScaleType's
 * matrix. Anything that spills past the bounds is clipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ScaleTypeDrawable extends ForwardingDrawable {

    public ScaleType scaleType;

    public ScaleTypeDrawable(Drawable child, ScaleType scaleType) {
        super(child);
        this.scaleType = scaleType;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable d = getChild();
        if (d == null) {
            return;
        }
        Rect bounds = getBounds();
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        // A child without an intrinsic size just fills the bounds.
        if (w <= 0 || h <= 0) {
            d.setBounds(bounds);
            d.draw(canvas);
            return;
        }
        // Laid out at the origin, because getTransform expects a child at (0, 0) and adds the
        // parent offset itself.
        d.setBounds(0, 0, w, h);
        Matrix matrix = new Matrix();
        scaleType.getTransform(matrix, bounds, w, h);
        int saved = canvas.save();
        // The clip comes before concat, so it is in bounds coordinates and not the child's scaled
        // ones.
        canvas.clipRect(bounds);
        canvas.concat(matrix);
        d.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
