/*
 * Maps each ImageTransitionCacheSkip ordinal to a switch case number (None 1, Memory 2, All 3);
 * unset ordinals stay 0.
 */
package unnamed;

import expo.modules.image.enums.ImageTransitionCacheSkip;

public abstract class CacheSkipSwitchMap {

    public static final int[] CASE_BY_ORDINAL;

    static {
        int[] map = new int[ImageTransitionCacheSkip.values().length];
        // A missing constant throws NoSuchFieldError, which is swallowed so the other entries
        // still fill.
        try {
            map[ImageTransitionCacheSkip.None.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[ImageTransitionCacheSkip.Memory.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[ImageTransitionCacheSkip.All.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        CASE_BY_ORDINAL = map;
    }

}
