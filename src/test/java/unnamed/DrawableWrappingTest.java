/*
 * Robolectric tests for DrawableWrapping's three wrappers: rounding, overlay color and transform.
 * They check which inputs come back unchanged. They also check that rounding replaces the
 * innermost child of a forwarding chain and redraws the hosting view. Pixels are then sampled from
 * 100x100 renders. The shared params use border 4, padding 10 and a green overlay, so the outer
 * rect is 10..90.
 */
package unnamed;

import static android.graphics.Color.BLACK;
import static android.graphics.Color.BLUE;
import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.DrawableWrapping.maybeWrapWithOverlayColor;
import static unnamed.DrawableWrapping.maybeWrapWithRounding;
import static unnamed.DrawableWrapping.maybeWrapWithTransform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE mode makes Canvas really rasterise, so getPixel returns drawn colors.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DrawableWrappingTest {
   Resources resources = RuntimeEnvironment.getApplication().getResources();

   static RoundingParams roundingParams(int mode) {
      var params = new RoundingParams();
      params.mode = mode;
      params.borderWidth = 4;
      params.padding = 10;
      params.overlayColor = GREEN;
      return params;
   }

   static Bitmap draw(Drawable drawable) {
      Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
      drawable.setBounds(0, 0, 100, 100);
      drawable.draw(new Canvas(bitmap));
      return bitmap;
   }

   /**
    * Takes flat triples of x, y and expected color, and the failure message names the pixel as
    * "x,y".
    */
   static void assertPixels(Bitmap bitmap, int... xYAndColor) {
      for (int i = 0; i < xYAndColor.length; i += 3) {
         assertEquals(xYAndColor[i] + "," + xYAndColor[i + 1], xYAndColor[i + 2], bitmap.getPixel(xYAndColor[i], xYAndColor[i + 1]));
      }
   }

   @Test
   public void rounding() {
      // Mode 2 asks for the drawable itself to be rounded.
      RoundingParams params = roundingParams(2);
      var selfReferencing = new ForwardingDrawable(null);
      // The test expects a chain that loops onto itself to come back unchanged instead of
      // recursing forever.
      selfReferencing.setChild(selfReferencing);
      assertSame(selfReferencing, maybeWrapWithRounding(selfReferencing, params, resources));
      var gradient = new GradientDrawable();
      var color = new ColorDrawable(RED);
      // GradientDrawable is expected to stay unwrapped, and mode 1 or null params leave a
      // ColorDrawable alone.
      assertSame(gradient, maybeWrapWithRounding(gradient, params, resources));
      assertSame(color, maybeWrapWithRounding(color, roundingParams(1), resources));
      assertSame(color, maybeWrapWithRounding(color, null, resources));
   }

   @Test
   public void roundingInsideWrappersRedrawsOuter() {
      var inner = new ForwardingDrawable(new ColorDrawable(RED));
      var outer = new ForwardingDrawable(inner);
      var view = new ImageView(RuntimeEnvironment.getApplication());
      view.setImageDrawable(outer);
      // Resets the flag so the later check sees only the invalidation caused by rounding.
      shadowOf(view).clearWasInvalidated();
      assertSame(outer, maybeWrapWithRounding(outer, roundingParams(2), resources));
      // The outer and middle wrappers stay in place, and only the leaf ColorDrawable is replaced.
      assertSame(inner, outer.child);
      assertTrue(inner.child instanceof RoundedColorDrawable);
      assertTrue(shadowOf(view).wasInvalidated());
   }

   @Test
   public void overlayAndTransform() {
      Drawable color = new ColorDrawable(RED);
      // The overlay is expected only for mode 1, and a null scale type means no transform.
      assertSame(color, maybeWrapWithOverlayColor(color, roundingParams(2)));
      assertSame(color, maybeWrapWithTransform(color, null));
   }

   @Test
   public void drawing() {
      Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
      red.eraseColor(RED);
      // The nine-patch is not a flat color, so its own center pixel is sampled to compare against.
      Drawable ninePatch = resources.getDrawable(android.R.drawable.dialog_frame, null);
      int ninePatchCenter = draw(ninePatch).getPixel(50, 50);
      for (Drawable drawable : new Drawable[] {new BitmapDrawable(resources, red), new ColorDrawable(RED), ninePatch}) {
         int center = drawable == ninePatch ? ninePatchCenter : RED;
         // The center keeps the content color. (12, 12) lies 53.7 from (50, 50), outside the
         // radius-40 circle, so it is transparent. (50, 5) is in the padding, and (50, 12) sits on
         // the border stroke covering 10..14.
         assertPixels(draw(maybeWrapWithRounding(drawable, roundingParams(2), resources)), 50, 50, center, 12, 12, 0, 50, 5, 0, 50, 12, BLACK);
      }
      // The overlay fills everything outside the shape within the bounds, so the corner and
      // padding points turn green instead of transparent.
      assertPixels(draw(maybeWrapWithOverlayColor(new ColorDrawable(RED), roundingParams(1))), 50, 50, RED, 12, 12, GREEN, 50, 5, GREEN, 50, 12, BLACK);
      int[] leftBlueColumns = new int[200];
      for (int i = 0; i < 200; i++) {
         // Each 20-pixel row holds 4 blue columns and then 16 red, so blue appears only at x 0..3.
         leftBlueColumns[i] = i % 20 < 4 ? BLUE : RED;
      }
      Bitmap stripes = Bitmap.createBitmap(leftBlueColumns, 20, 10, Bitmap.Config.ARGB_8888);
      Drawable centerCropped = maybeWrapWithTransform(new BitmapDrawable(resources, stripes), ScaleType.CENTER_CROP);
      // At a 20x10 intrinsic size, CENTER_CROP scales by max(5, 10) = 10 to 200x100 and shifts
      // left by 50. The blue columns land at x -50..-10, so both sampled points see red.
      assertPixels(draw(centerCropped), 2, 2, RED, 10, 50, RED);
   }
}
