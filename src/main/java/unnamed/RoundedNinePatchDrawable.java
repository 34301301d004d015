/*
 * Rounds a nine-patch by clipping the canvas to the content shape and drawing the nine-patch
 * stretched over the content rect. Unlike the bitmap and color variants, it does not use the
 * shared paint. Alpha and the color filter go straight to the wrapped nine-patch.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

public class RoundedNinePatchDrawable extends RoundedDrawableBase {

    public final NinePatchDrawable ninePatch;

    public RoundedNinePatchDrawable(NinePatchDrawable ninePatch) {
        this.ninePatch = ninePatch;
    }

    @Override
    public int getIntrinsicWidth() {
        return ninePatch.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return ninePatch.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        RectF content = contentRect();
        // Restoring afterwards stops the clip from also cutting the border that draw strokes next.
        int saved = canvas.save();
        canvas.clipPath(shape(content));
        ninePatch.setBounds(round(content));
        ninePatch.setFilterBitmap(filterBitmap);
        ninePatch.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        ninePatch.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        ninePatch.setColorFilter(filter);
        invalidateSelf();
    }
}
