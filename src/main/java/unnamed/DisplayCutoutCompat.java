/*
 * Static helpers that write a window's display-cutout mode into the given LayoutParams (a
 * caller-chosen value, the platform default or short-edges mode) and turn on fallback-font line
 * spacing for a StaticLayout.Builder.
 */
package unnamed;

import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class DisplayCutoutCompat {
   public static void setDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
      params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
   }

   public static void resetDisplayCutoutMode(WindowManager.LayoutParams params) {
      params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
   }

   public static void enableDisplayCutoutShortEdges(WindowManager.LayoutParams params) {
      params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
   }

   public static void enableFallbackLineSpacing(StaticLayout.Builder builder) {
      builder.setUseLineSpacingFromFallbacks(true);
   }
}
