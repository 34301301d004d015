/*
 * Draws a bitmap stretched over the content rect through a BitmapShader, and fills the circle or
 * rect path with it. The path edge gets the paint's anti-aliasing instead of a hard canvas clip.
 * The intrinsic size is the bitmap scaled to a target density.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedBitmapDrawable extends RoundedDrawableBase {

    public final Bitmap bitmap;
    public final int targetDensity;

    public RoundedBitmapDrawable(Resources resources, Bitmap bitmap, Paint bitmapPaint) {
        this.bitmap = bitmap;
        // Uses the display density when Resources are given, else the bitmap's own density. With
        // the bitmap's own density the size stays unscaled, while a 100 px bitmap at 160 dpi
        // reports 200 on a 320 dpi display.
        targetDensity = resources != null ? resources.getDisplayMetrics().densityDpi : bitmap.getDensity();
        if (bitmapPaint != null) {
            // paint.set copies every setting and flag, so anti-aliasing is turned back on in case
            // the given paint lacked it.
            paint.set(bitmapPaint);
            paint.setAntiAlias(true);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getScaledWidth(targetDensity);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getScaledHeight(targetDensity);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        RectF content = contentRect();
        Matrix matrix = new Matrix();
        // FILL ignores the aspect ratio, so a 10x10 bitmap in an 80x40 rect scales by 8 across and
        // 4 down.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), content, Matrix.ScaleToFit.FILL);
        // CLAMP repeats the edge pixels wherever the shape reaches past the bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setFilterBitmap(filterBitmap);
        // With repeatEdgePixels the path spans the outer rect, and the clamped edge pixels fill
        // the band between the content and the outer rect.
        canvas.drawPath(shape(repeatEdgePixels ? outerRect() : content), paint);
    }
}
