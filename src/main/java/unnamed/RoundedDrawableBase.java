/*
 * Base for the rounded drawables. Public fields and setters hold the shape options, and each
 * setter redraws through invalidateSelf. draw calls the subclass's drawContent and then strokes an
 * optional border. The geometry comes in steps: outerRect insets the bounds by padding,
 * contentRect may inset further by the border width, and shape turns a rect into a circle or
 * rectangle path. Subclasses share one anti-aliased paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class RoundedDrawableBase extends Drawable {

    public boolean circle;
    public float borderWidth;
    public int borderColor = Color.BLACK;
    public boolean drawBorder;
    public boolean scaleDownInsideBorders;
    public boolean filterBitmap;
    public float padding;
    public boolean repeatEdgePixels;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void applyCircle() {
        circle = true;
        invalidateSelf();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidateSelf();
    }

    /**
     * This only enables the border; its color stays in borderColor, black unless the field is set
     * directly.
     */
    public void applyBorderColor() {
        drawBorder = true;
        invalidateSelf();
    }

    public void applyScaleDownInsideBorders() {
        scaleDownInsideBorders = true;
        invalidateSelf();
    }

    public void applyPaintFilterBitmap() {
        filterBitmap = true;
        invalidateSelf();
    }

    public void setPadding(float value) {
        padding = value;
        invalidateSelf();
    }

    public void applyRepeatEdgePixels() {
        repeatEdgePixels = true;
        invalidateSelf();
    }

    public RectF outerRect() {
        RectF r = new RectF(getBounds());
        // For example, bounds 0..100 with padding 10 give 10..90.
        r.inset(padding, padding);
        return r;
    }

    /**
     * Where the content goes: the outer rect, or the part inside the border when scaled down.
     */
    public RectF contentRect() {
        RectF r = outerRect();
        if (scaleDownInsideBorders) {
            r.inset(borderWidth, borderWidth);
        }
        return r;
    }

    public Path shape(RectF r) {
        Path path = new Path();
        if (circle) {
            // The diameter is the shorter side, centered, so an 80x60 rect gives a radius of 30
            // about its center.
            path.addCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2, Path.Direction.CW);
        } else {
            path.addRect(r, Path.Direction.CW);
        }
        return path;
    }

    public static Rect round(RectF r) {
        Rect out = new Rect();
        r.round(out);
        return out;
    }

    protected abstract void drawContent(Canvas canvas);

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas);
        // Both the flag and a positive width are needed, so a width of zero draws no border.
        if (drawBorder && borderWidth > 0) {
            RectF r = outerRect();
            // A stroke straddles its path, so insetting by half the width keeps it inside the
            // outer rect. A width of 4 on 10..90 strokes along 12..88 and covers 10..90.
            r.inset(borderWidth / 2, borderWidth / 2);
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            canvas.drawPath(shape(r), border);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shape leaves transparent corners.
        return PixelFormat.TRANSLUCENT;
    }
}
