/*
 * Thin wrappers over WindowInsetsController. setImmersiveSticky lets a swipe show the system bars
 * for a short time.
 */
package unnamed;

import android.view.WindowInsetsController;

/**
 * WindowInsetsController exists only from Android API 30, so callers must guard with a version check.
 */
public abstract class WindowInsetsCompatHelper {

    public static void prepareAppearance(WindowInsetsController controller) {
        // Until the appearance has been set once, getSystemBarsAppearance does not report it.
        controller.setSystemBarsAppearance(0, 0);
    }

    public static void clearAppearance(WindowInsetsController controller, int mask) {
        // A value of 0 with mask turns off just the masked appearance flags, such as the light
        // status bar flag, and leaves the rest.
        controller.setSystemBarsAppearance(0, mask);
    }

    public static void setImmersiveSticky(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
