/*
 * Stores in a static field the last SplashHost passed to onSplashShown.
 */
package unnamed;

public final class SplashHandler {

    public static SplashHost shown;

    public static void onSplashShown(SplashHost host) {
        shown = host;
    }
}
