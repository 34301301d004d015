/*
 * Holds a React Native surface handler binding for one module and feeds it layout constraints. The
 * constructor converts the optional initial props bundle, then sets first constraints from the
 * screen size. updateLayoutConstraints later replaces them with the caller's measure specs and
 * offsets. Each time, the RTL flip preference, RTL direction, density and, when the flag allows,
 * font scale are re-read from the context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.fabric.SurfaceHandlerBinding;
import com.facebook.react.runtime.ReactHostImpl;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceLayoutController implements SurfaceController {
   public final SurfaceHandlerBinding binding;
   public final AtomicReference surfaceRef = new AtomicReference();
   public final AtomicReference hostRef = new AtomicReference();
   public Context context;

   public SurfaceLayoutController(Context context, String moduleName, Bundle initialProps) {
      Objects.requireNonNull(context);
      Objects.requireNonNull(moduleName);
      SurfaceHandlerBinding surfaceBinding = new SurfaceHandlerBinding(moduleName);
      this.binding = surfaceBinding;
      this.context = context;
      NativeMap props;
      // Null props stay null and are passed to setProps as null; otherwise the bundle is converted
      // to a map first.
      if(initialProps != null) {
         WritableMap bundleMap = Arguments.fromBundle(initialProps);
         Objects.requireNonNull(bundleMap);
         props = (NativeMap)bundleMap;
      } else {
         props = null;
      }

      surfaceBinding.setProps(props);
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      // The first layout may be at most the screen's pixel width and height. Both offsets start
      // at 0.
      surfaceBinding.setLayoutConstraints(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST), 0, 0,
            context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", Context.MODE_PRIVATE)
                  .getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true),
            RtlUtil.isRtl(context), displayMetrics.density,
            FeatureFlags.accessor.enableFontScaleChangesUpdatingLayout() ? context.getResources().getConfiguration().fontScale : 1.0F);
   }

   /**
    * Casts whatever hostRef holds, so a value of another type throws ClassCastException here, and
    * an empty ref returns null.
    */
   public final ReactHostImpl getHost() {
      return (ReactHostImpl)this.hostRef.get();
   }

   /**
    * Synchronized so that concurrent callers apply their constraint sets one at a time.
    */
   public final synchronized void updateLayoutConstraints(int widthMeasureSpec, int heightMeasureSpec, int offsetX, int offsetY) {
      // Read again on every call, and true when the preference was never written.
      boolean swapLeftAndRightInRtl = this.context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", Context.MODE_PRIVATE).getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true);
      boolean isRtl = RtlUtil.isRtl(this.context);
      float density = this.context.getResources().getDisplayMetrics().density;
      // With the font-scale flag off, 1.0 is passed, so a system font scale of 1.3 leaves layout
      // unchanged.
      this.binding.setLayoutConstraints(widthMeasureSpec, heightMeasureSpec, offsetX, offsetY, swapLeftAndRightInRtl, isRtl, density,
            FeatureFlags.accessor.enableFontScaleChangesUpdatingLayout() ? this.context.getResources().getConfiguration().fontScale : 1.0F);
   }
}
