/*
 * Declares the React Native module contract named DynamicClientScreenshotProtection, with one
 * switch that implementations use to turn protection on or off.
 */
package xyz.gartatra.client;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeScreenshotProtectionSpec extends ReactContextBaseJavaModule implements TurboModule {
   public static final String NAME = "DynamicClientScreenshotProtection";

   public NativeScreenshotProtectionSpec(ReactApplicationContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "DynamicClientScreenshotProtection";
   }

   /**
    * Returns nothing and takes no promise, so JavaScript gets no confirmation or error back.
    */
   @ReactMethod
   public abstract void setEnabled(boolean enabled);
}
