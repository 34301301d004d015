/*
 * Draws a child over the content rect, then paints overlayColor over everything outside the
 * rounded shape, so the child looks rounded without being clipped. The child's invalidate and
 * scheduling requests are relayed through this drawable's own callback. setChild passes the old
 * and new child to DrawableParent.moveCallback and then redraws. Because the shared paint carries
 * the overlay color, alpha goes to the child instead.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public class RoundedCornersDrawable extends RoundedDrawableBase implements DrawableParent, Drawable.Callback {

    public Drawable child;
    public int overlayColor;

    public RoundedCornersDrawable(Drawable child) {
        setChild(child);
    }

    @Override
    public Drawable getChild() {
        return child;
    }

    @Override
    public Drawable setChild(Drawable newChild) {
        Drawable old = child;
        child = newChild;
        DrawableParent.moveCallback(this, old, newChild);
        invalidateSelf();
        return old;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the value Drawable reports for no intrinsic size.
        return child == null ? -1 : child.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return child == null ? -1 : child.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (child != null) {
            // The child is laid out again on every draw, so changes to padding or border apply
            // without any other call.
            child.setBounds(round(contentRect()));
            child.draw(canvas);
        }
        Path outside = shape(contentRect());
        // An inverse fill covers everything outside the path, which is unbounded, hence the clip
        // to the bounds below.
        outside.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        // Set on each draw so a change to the public field takes effect on the next frame.
        paint.setColor(overlayColor);
        // save and restoreToCount keep the bounds clip from lasting past this drawContent call.
        int saved = canvas.save();
        canvas.clipRect(getBounds());
        canvas.drawPath(outside, paint);
        canvas.restoreToCount(saved);
    }

    /**
     * Fades the child; the overlay keeps its color, which drawContent sets on every draw.
     */
    @Override
    public void setAlpha(int alpha) {
        if (child != null) {
            child.setAlpha(alpha);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
