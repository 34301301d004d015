/*
 * Wraps one child drawable and forwards drawing, bounds, alpha, color filter, size and opacity to
 * it; when the child is null it acts as empty. It is also the child's callback, so the child's
 * invalidate and schedule requests become its own and reach whatever holds this wrapper. setChild
 * keeps bounds and callbacks consistent across swaps.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ForwardingDrawable extends Drawable implements DrawableParent, Drawable.Callback {

    public Drawable child;

    /**
     * Goes through setChild so the first child gets bounds and a callback like any later one.
     */
    public ForwardingDrawable(Drawable child) {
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
        if (newChild != null) {
            // The new child takes the current bounds at once, because onBoundsChange fires only on
            // later changes.
            newChild.setBounds(getBounds());
        }
        // Detaches the old child so it can no longer invalidate or schedule through this wrapper.
        DrawableParent.moveCallback(this, old, newChild);
        invalidateSelf();
        return old;
    }

    @Override
    public void draw(Canvas canvas) {
        if (child != null) {
            child.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (child != null) {
            child.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for no intrinsic size, so an empty wrapper leaves sizing to its
        // container.
        return child == null ? -1 : child.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return child == null ? -1 : child.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (child != null) {
            child.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        if (child != null) {
            child.setColorFilter(filter);
        }
    }

    @Override
    public int getOpacity() {
        // With no child nothing is drawn, hence TRANSPARENT.
        return child == null ? PixelFormat.TRANSPARENT : child.getOpacity();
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
