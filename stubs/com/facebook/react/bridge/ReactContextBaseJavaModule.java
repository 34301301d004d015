// Stand-in for React Native's ReactContextBaseJavaModule: the base of a native module.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
   private final ReactApplicationContext reactApplicationContext;

   public ReactContextBaseJavaModule(ReactApplicationContext reactApplicationContext) {
      this.reactApplicationContext = reactApplicationContext;
   }

   public final ReactApplicationContext getReactApplicationContext() {
      return reactApplicationContext;
   }

   @Override
   public void invalidate() {
   }
}
