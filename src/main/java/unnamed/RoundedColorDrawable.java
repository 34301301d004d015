package unnamed;

import android.graphics.Canvas;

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
}
