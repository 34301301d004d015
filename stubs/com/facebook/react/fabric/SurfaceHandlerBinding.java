// Stand-in for React Native's SurfaceHandlerBinding: the native surface that takes props and
// layout constraints; it keeps what it is given.
package com.facebook.react.fabric;

import com.facebook.react.bridge.NativeMap;

public class SurfaceHandlerBinding {
   public final String moduleName;
   public NativeMap props;
   public int widthMeasureSpec, heightMeasureSpec, offsetX, offsetY;
   public boolean doLeftAndRightSwapInRTL, isRTL;
   public float pixelDensity, fontScale;

   public SurfaceHandlerBinding(String moduleName) {
      this.moduleName = moduleName;
   }

   public void setProps(NativeMap props) {
      this.props = props;
   }

   public void setLayoutConstraints(int widthMeasureSpec, int heightMeasureSpec, int offsetX, int offsetY,
         boolean doLeftAndRightSwapInRTL, boolean isRTL, float pixelDensity, float fontScale) {
      // Only stores the values, while React Native's binding passes them on to the native surface.
      this.widthMeasureSpec = widthMeasureSpec;
      this.heightMeasureSpec = heightMeasureSpec;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.doLeftAndRightSwapInRTL = doLeftAndRightSwapInRTL;
      this.isRTL = isRTL;
      this.pixelDensity = pixelDensity;
      this.fontScale = fontScale;
   }
}
