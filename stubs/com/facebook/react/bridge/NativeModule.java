// Stand-in for React Native's NativeModule: what a package hands to React Native.
package com.facebook.react.bridge;

public interface NativeModule {
   String getName();

   void invalidate();
}
