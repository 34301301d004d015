/*
 * Drives system bar visibility and appearance for a window. Hide and show requests go to the
 * platform WindowInsetsController, except the keyboard bit, which is routed to the host's
 * callbacks. When a window is held, appearance flags change through the decor view's system UI
 * visibility bits; otherwise they change through the controller's appearance mask.
 * clearSystemUiFlag is the shared helper for clearing a single bit.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerImpl extends WindowInsetsControllerBase {

    public final WindowInsetsController insetsController;
    public final HostHolder host;
    public final Window window;

    @Override
    public final void hideBars(int types) {
        // 8 はキーボード (IME) の種類を表すビット
        int typesWithoutIme = types & ~8;
        // For example, types 10 (8 | 2) asks the host to hide the keyboard and passes only 2 to
        // the controller, so the IME bit never reaches hide.
        if ((types & 8) != 0) {
            this.host.callbacks.hideIme();
        }
        this.insetsController.hide(typesWithoutIme);
    }

    @Override
    public boolean isLightStatusBars() {
        Window window = this.window;
        if (window != null) {
            // The window is checked first; the controller is consulted only when window is null,
            // after prepareAppearance runs on it.
            return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        } else {
            WindowInsetsCompatHelper.prepareAppearance(this.insetsController);
            return (this.insetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
        }
    }

    @Override
    public void setLightNavigationBars(boolean lightNavigationBars) {
        Window window = this.window;
        if (window != null) {
            if (lightNavigationBars) {
                View decorView = window.getDecorView();
                // ORs in the flag so other visibility bits, such as the light status bar, survive.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                this.clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else if (lightNavigationBars) {
            // Passing the same constant as both value and mask sets only that appearance bit and
            // leaves the others.
            this.insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        } else {
            WindowInsetsCompatHelper.clearAppearance(this.insetsController, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        }
    }

    @Override
    public void setLightStatusBars(boolean lightStatusBars) {
        Window window = this.window;
        if (window != null) {
            if (lightStatusBars) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                this.clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else if (lightStatusBars) {
            this.insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            WindowInsetsCompatHelper.clearAppearance(this.insetsController, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    @Override
    public void setImmersiveSticky() {
        Window window = this.window;
        if (window != null) {
            // デコールビューのタグに挙動 2 を記録する
            window.getDecorView().setTag(356039078, 2);

            // After this call, IMMERSIVE is clear and IMMERSIVE_STICKY is set, whatever they held
            // before.
            this.clearSystemUiFlag(View.SYSTEM_UI_FLAG_IMMERSIVE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            WindowInsetsCompatHelper.setImmersiveSticky(this.insetsController);
        }
    }

    @Override
    public final void showBars(int types) {
        // 8 はキーボード (IME) の種類を表すビット
        int typesWithoutIme = types & ~8;
        if ((types & 8) != 0) {
            this.host.callbacks.showIme();
        }
        // The keyboard is shown through the host before the controller shows the remaining types.
        this.insetsController.show(typesWithoutIme);
    }

    public final void clearSystemUiFlag(int flag) {
        // Needs a non-null window. For example, clearing 0x10 (light navigation bar) from
        // visibility 0x2010 gives 0x2000, which keeps the light status bar.
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }

    public WindowInsetsControllerImpl(Window window, HostHolder host) {
        super(0);
        // The controller is taken from the window once, so the window argument must be non-null
        // here.
        this.insetsController = window.getInsetsController();
        this.host = host;
        this.window = window;
    }
}
