// Stand-in for Expo Image's ImageLoadOptions: the size and tint an image is loaded with.
package expo.modules.image.records;

public final class ImageLoadOptions {
   public Integer maxWidth;
   public Integer maxHeight;
   public Integer tintColor;

   public Integer getMaxWidth() {
      return maxWidth;
   }

   public Integer getMaxHeight() {
      return maxHeight;
   }

   public Integer getTintColor() {
      return tintColor;
   }
}
