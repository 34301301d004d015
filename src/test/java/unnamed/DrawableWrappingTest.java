package unnamed;

import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static unnamed.DrawableWrapping.*;

import android.content.res.Resources;
import android.graphics.*;
import android.graphics.drawable.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DrawableWrappingTest {
    Resources r = RuntimeEnvironment.getApplication().getResources();

    static RoundingParams p(int mode) {
        RoundingParams p = new RoundingParams();
        p.mode = mode;
        p.borderWidth = 4;
        p.padding = 10;
        p.overlayColor = GREEN;
        return p;
    }

    static Bitmap draw(Drawable d) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 100, 100);
        d.draw(new Canvas(b));
        return b;
    }

    static void px(Bitmap b, int... xyc) {
        for (int i = 0; i < xyc.length; i += 3) assertEquals(xyc[i] + "," + xyc[i + 1], xyc[i + 2], b.getPixel(xyc[i], xyc[i + 1]));
    }

    @Test
    public void rounding() {
        RoundingParams p = p(2);
        Bitmap bm = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        RoundedBitmapDrawable rb = (RoundedBitmapDrawable) maybeWrapWithRounding(new BitmapDrawable(r, bm), p, r);
        assertSame(bm, rb.bitmap);
        assertEquals(4, rb.borderWidth, 0);
        assertEquals(10, rb.padding, 0);
        assertEquals(BLUE, ((RoundedColorDrawable) maybeWrapWithRounding(new ColorDrawable(BLUE), p, r)).color);
        ForwardingDrawable in = new ForwardingDrawable(new ColorDrawable(RED)), out = new ForwardingDrawable(in);
        assertSame(out, maybeWrapWithRounding(out, p, r));
        assertSame(in, out.child);
        assertTrue(in.child instanceof RoundedColorDrawable);
        ForwardingDrawable self = new ForwardingDrawable(null);
        self.setChild(self);
        assertSame(self, maybeWrapWithRounding(self, p, r));
        Drawable g = new GradientDrawable(), c = new ColorDrawable(RED);
        assertSame(g, maybeWrapWithRounding(g, p, r));
        assertSame(c, maybeWrapWithRounding(c, p(1), r));
        assertSame(c, maybeWrapWithRounding(c, null, r));
    }

    @Test
    public void overlayAndTransform() {
        Drawable c = new ColorDrawable(RED);
        RoundedCornersDrawable o = (RoundedCornersDrawable) maybeWrapWithOverlayColor(c, p(1));
        assertSame(c, o.child);
        assertEquals(GREEN, o.overlayColor);
        assertSame(c, maybeWrapWithOverlayColor(c, p(2)));
        assertSame(c, ((ScaleTypeDrawable) maybeWrapWithTransform(c, ScaleType.CENTER)).child);
        assertSame(c, maybeWrapWithTransform(c, null));
        assertNull(maybeWrapWithTransform(null, ScaleType.CENTER));
    }

    @Test
    public void drawing() {
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(RED);
        Drawable[] ds = {new BitmapDrawable(r, red), new ColorDrawable(RED), r.getDrawable(android.R.drawable.dialog_frame, null)};
        int np = draw(ds[2]).getPixel(50, 50);
        assertNotEquals(0, np);
        for (Drawable d : ds)
            px(draw(maybeWrapWithRounding(d, p(2), r)), 50, 50, d == ds[2] ? np : RED, 12, 12, 0, 50, 5, 0, 50, 12, BLACK);
        px(draw(maybeWrapWithOverlayColor(new ColorDrawable(RED), p(1))), 50, 50, RED, 12, 12, GREEN, 50, 5, GREEN, 50, 12, BLACK);
        int[] lr = new int[200];
        for (int i = 0; i < 200; i++) lr[i] = i % 20 < 4 ? BLUE : RED;
        Drawable s = maybeWrapWithTransform(new BitmapDrawable(r, Bitmap.createBitmap(lr, 20, 10, Bitmap.Config.ARGB_8888)), ScaleType.CENTER_CROP);
        px(draw(s), 2, 2, RED, 10, 50, RED, 97, 97, RED);
    }
}
