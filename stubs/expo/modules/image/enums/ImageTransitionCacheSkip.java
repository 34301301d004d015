// Stand-in for Expo Image's ImageTransitionCacheSkip: which caches an image load skips.
package expo.modules.image.enums;

public enum ImageTransitionCacheSkip {
   None,
   Memory,
   All
}
