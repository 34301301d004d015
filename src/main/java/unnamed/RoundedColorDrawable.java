/*
 * Fills the content rect's circle or rect with one color, and the base then draws any border over
 * it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;

public class RoundedColorDrawable extends RoundedDrawableBase {

    public final int color;

    public RoundedColorDrawable(int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawPath(shape(contentRect()), paint);
    }

    /**
     * Scales the color's own alpha, as ColorDrawable does, rather than replacing it.
     */
    @Override
    public void setAlpha(int alpha) {
        // For example, a color with alpha 128 keeps 128 at setAlpha(255), and setAlpha(128) gives
        // 128*128/255 = 64.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        invalidateSelf();
    }
}
