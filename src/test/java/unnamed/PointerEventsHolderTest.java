package unnamed;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.PointerEvents.*;
import static unnamed.DisplayCutoutCompat.*;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PointerEventsHolderTest {
    Context c = RuntimeEnvironment.getApplication();

    @Test
    public void pointerEvents() {
        var v = new GestureBlockingView(c);
        var l = new GestureBlockingLayout(c);
        var h = new PointerEventsHolder(v, 0);
        var k = new PointerEventsHolder(l, 1);
        var d = new PointerEventsHolder(2);
        assertArrayEquals(new Object[] {NONE, NONE, NONE, NONE},
                new Object[] {h.getPointerEvents(), k.getPointerEvents(), d.getPointerEvents(), new PointerEventsHolder(3).getPointerEvents()});
        v.blockGestures = l.blockGestures = true;
        d.target = h;
        assertArrayEquals(new Object[] {AUTO, AUTO, AUTO, BOX_NONE},
                new Object[] {h.getPointerEvents(), k.getPointerEvents(), d.getPointerEvents(), new PointerEventsHolder().getPointerEvents()});
    }

    @Test
    public void pooledObject() {
        var o = new PooledObject();
        o.beginUse();
        assertEquals(0, o.refCount + o.lastUsedTime);
        o.state = 5;
        o.beginUse();
        assertNotEquals(0, o.lastUsedTime);
        assertEquals("Unbalanced enter/exit", assertThrows(IllegalStateException.class, o::beginUse).getMessage());
        assertFalse(o.endUse());
        assertSame(o, PooledObject.pool.elements[o.poolIndex]);
    }

    @Test
    public void suspendStateMachine() {
        var m = new SuspendStateMachine((x, s) -> new Object[] {x, s}, null);
        assertArrayEquals(new Object[] {null, m}, (Object[]) m.invokeSuspend("v"));
        assertEquals("v", m.result);
        assertTrue(m.stateFlags < 0);
    }

    @Test
    public void surfaceLayout() {
        RuntimeEnvironment.setQualifiers("ar");
        var b = new Bundle();
        b.putString("k", "v");
        var m = c.getResources().getDisplayMetrics();
        var s = new SurfaceLayoutController(c, "App", b);
        var h = s.binding;
        assertEquals("{k=v}", "" + h.props);
        assertEquals(makeMeasureSpec(m.widthPixels, AT_MOST), h.widthMeasureSpec);
        assertEquals(makeMeasureSpec(m.heightPixels, AT_MOST), h.heightMeasureSpec);
        assertTrue(h.doLeftAndRightSwapInRTL && h.isRTL);
        assertEquals(m.density, h.pixelDensity, 0);
        assertEquals(1, h.fontScale, 0);
        c.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", 0).edit().putBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", false).commit();
        RuntimeEnvironment.setFontScale(2);
        FeatureFlags.accessor.fontScaleChangesUpdatingLayout = true;
        s.updateLayoutConstraints(1, 2, 3, 4);
        FeatureFlags.accessor.fontScaleChangesUpdatingLayout = false;
        assertArrayEquals(new int[] {1, 2, 3, 4}, new int[] {h.widthMeasureSpec, h.heightMeasureSpec, h.offsetX, h.offsetY});
        assertFalse(h.doLeftAndRightSwapInRTL);
        assertEquals(2, h.fontScale, 0);
    }

    @Test
    public void insetsController() {
        var w = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        var d = w.getDecorView();
        var i = new WindowInsetsControllerImpl(w, new HostHolder(new InsetsCallbacks(d)));
        i.setLightStatusBars(true);
        i.setLightNavigationBars(true);
        assertTrue(i.isLightStatusBars());
        assertEquals(0x2010, d.getSystemUiVisibility());
        i.setLightStatusBars(false);
        i.setLightNavigationBars(false);
        assertFalse(i.isLightStatusBars());
        assertEquals(0, d.getSystemUiVisibility());
        d.setSystemUiVisibility(0x800);
        i.setImmersiveSticky();
        assertEquals(0x1000, d.getSystemUiVisibility());
        assertEquals(2, d.getTag(356039078));
        var im = shadowOf(c.getSystemService(android.view.inputmethod.InputMethodManager.class));
        i.showBars(9);
        assertTrue(im.isSoftInputVisible());
        i.hideBars(9);
        assertFalse(im.isSoftInputVisible());
    }

    @Test
    public void displayCutout() {
        var p = new android.view.WindowManager.LayoutParams();
        setDisplayCutoutMode(p, 3);
        assertEquals(3, p.layoutInDisplayCutoutMode);
        resetDisplayCutoutMode(p);
        assertEquals(0, p.layoutInDisplayCutoutMode);
        enableDisplayCutoutAlways(p);
        assertEquals(1, p.layoutInDisplayCutoutMode);
        var b = StaticLayout.Builder.obtain("a", 0, 1, new TextPaint(), 9);
        enableFallbackLineSpacing(b);
        assertTrue(b.build().isFallbackLineSpacingEnabled());
    }
}
