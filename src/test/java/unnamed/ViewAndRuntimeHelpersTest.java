/*
 * Covers small view and runtime helpers under Robolectric. It checks pointer-event resolution for
 * gesture-blocking views, a pooled object's enter/exit balance and a suspend state machine's
 * resume. It also checks the layout values a surface binding derives from context and later
 * constraints, an insets controller acting on system UI flags and the soft keyboard, and
 * display-cutout settings on window params and text layouts.
 */
package unnamed;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.PointerEvents.AUTO;
import static unnamed.PointerEvents.BOX_NONE;
import static unnamed.PointerEvents.NONE;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewAndRuntimeHelpersTest {
   Context context = RuntimeEnvironment.getApplication();

   @Test
   public void pointerEvents() {
      var blockingView = new GestureBlockingView(context);
      var blockingLayout = new GestureBlockingLayout(context);
      // The integer passed to each holder picks how it resolves pointer events: from the wrapped
      // view, from the wrapped layout, or by delegating to target.
      var viewHolder = new PointerEventsHolder(blockingView, 0);
      var layoutHolder = new PointerEventsHolder(blockingLayout, 1);
      var delegating = new PointerEventsHolder(2);
      // With blockGestures false, both wrapped views answer NONE, and the delegating holder
      // without a target also gives NONE.
      assertEquals(NONE, viewHolder.getPointerEvents());
      assertEquals(NONE, layoutHolder.getPointerEvents());
      assertEquals(NONE, delegating.getPointerEvents());
      blockingView.blockGestures = true;
      blockingLayout.blockGestures = true;
      delegating.target = viewHolder;
      // Setting blockGestures turns both answers to AUTO, and the delegating holder now forwards
      // its target's answer.
      assertEquals(AUTO, viewHolder.getPointerEvents());
      assertEquals(AUTO, layoutHolder.getPointerEvents());
      assertEquals(AUTO, delegating.getPointerEvents());
      assertEquals(BOX_NONE, new PointerEventsHolder().getPointerEvents());
   }

   @Test
   public void pooledObject() {
      var pooled = new PooledObject();
      // Two nested beginUse calls succeed and the third throws. endUse then returns false, and the
      // object sits in the pool at its own poolIndex.
      pooled.beginUse();
      pooled.state = 5;
      pooled.beginUse();
      assertEquals("Unbalanced enter/exit", assertThrows(IllegalStateException.class, pooled::beginUse).getMessage());
      assertFalse(pooled.endUse());
      assertSame(pooled, PooledObject.pool.elements[pooled.poolIndex]);
   }

   @Test
   public void suspendStateMachine() {
      // The block returns its own two arguments. The result therefore shows that invokeSuspend
      // stores the passed value in result, calls the block with a null result and the machine as
      // continuation, and leaves stateFlags negative.
      var machine = new SuspendStateMachine((result, continuation) -> new Object[] {result, continuation}, null);
      assertArrayEquals(new Object[] {null, machine}, (Object[]) machine.invokeSuspend("v"));
      assertEquals("v", machine.result);
      assertTrue(machine.stateFlags < 0);
   }

   @Test
   public void surfaceLayout() {
      // Arabic qualifiers make the layout direction right-to-left, so the binding starts with
      // isRTL and the left/right swap both true.
      RuntimeEnvironment.setQualifiers("ar");
      var props = new Bundle();
      props.putString("k", "v");
      var metrics = context.getResources().getDisplayMetrics();
      var controller = new SurfaceLayoutController(context, "App", props);
      var binding = controller.binding;
      assertEquals("{k=v}", String.valueOf(binding.props));
      // The initial width spec is AT_MOST the display width in pixels.
      assertEquals(makeMeasureSpec(metrics.widthPixels, AT_MOST), binding.widthMeasureSpec);
      assertTrue(binding.isRTL);
      assertTrue(binding.doLeftAndRightSwapInRTL);
      assertEquals(metrics.density, binding.pixelDensity, 0);
      assertEquals(1, binding.fontScale, 0);
      // The shared preference written here and the doubled font scale are both picked up by
      // updateLayoutConstraints. The font scale is refreshed only with the feature flag set, so
      // finally resets the flag for other tests.
      context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", 0).edit().putBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", false).commit();
      RuntimeEnvironment.setFontScale(2);
      FeatureFlags.accessor.fontScaleChangesUpdatingLayout = true;
      try {
         controller.updateLayoutConstraints(1, 2, 3, 4);
      } finally {
         FeatureFlags.accessor.fontScaleChangesUpdatingLayout = false;
      }
      // The four arguments become the width spec, height spec and x and y offsets, in that order.
      assertEquals(1, binding.widthMeasureSpec);
      assertEquals(2, binding.heightMeasureSpec);
      assertEquals(3, binding.offsetX);
      assertEquals(4, binding.offsetY);
      assertFalse(binding.doLeftAndRightSwapInRTL);
      assertEquals(2, binding.fontScale, 0);
   }

   @Test
   public void insetsController() {
      // A set-up Activity provides a real decor view whose system UI visibility the controller
      // edits.
      var window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
      var decor = window.getDecorView();
      var controller = new WindowInsetsControllerImpl(window, new HostHolder(new InsetsCallbacks(decor)));
      controller.setLightStatusBars(true);
      controller.setLightNavigationBars(true);
      // Turning both light-bar settings on sets their bits, and turning both off returns the value
      // to 0.
      assertEquals(0x2010, decor.getSystemUiVisibility());
      controller.setLightStatusBars(false);
      controller.setLightNavigationBars(false);
      assertEquals(0, decor.getSystemUiVisibility());
      // A flag set beforehand shows that setImmersiveSticky replaces the visibility value rather
      // than adding to it; it also stores 2 under the tag.
      decor.setSystemUiVisibility(0x800);
      controller.setImmersiveSticky();
      assertEquals(0x1000, decor.getSystemUiVisibility());
      assertEquals(2, decor.getTag(356039078));
      var inputMethods = shadowOf(context.getSystemService(InputMethodManager.class));
      // showBars and hideBars with 9 also show and hide the soft keyboard.
      controller.showBars(9);
      assertTrue(inputMethods.isSoftInputVisible());
      controller.hideBars(9);
      assertFalse(inputMethods.isSoftInputVisible());
   }

   @Test
   public void displayCutout() {
      var params = new WindowManager.LayoutParams();
      // The set call copies the given mode, reset returns it to 0, and the short-edges call sets
      // 1.
      DisplayCutoutCompat.setDisplayCutoutMode(params, 3);
      assertEquals(3, params.layoutInDisplayCutoutMode);
      DisplayCutoutCompat.resetDisplayCutoutMode(params);
      assertEquals(0, params.layoutInDisplayCutoutMode);
      DisplayCutoutCompat.enableDisplayCutoutShortEdges(params);
      assertEquals(1, params.layoutInDisplayCutoutMode);
      var builder = StaticLayout.Builder.obtain("a", 0, 1, new TextPaint(), 9);
      // The fallback line-spacing setting must survive into the built StaticLayout.
      DisplayCutoutCompat.enableFallbackLineSpacing(builder);
      assertTrue(builder.build().isFallbackLineSpacingEnabled());
   }
}
