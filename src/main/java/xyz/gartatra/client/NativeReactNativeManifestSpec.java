/*
 * Declares the React Native module contract named DynamicClientManifest, with one method that
 * returns a manifest map to JavaScript.
 */
package xyz.gartatra.client;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeReactNativeManifestSpec extends ReactContextBaseJavaModule implements TurboModule {
   public static final String NAME = "DynamicClientManifest";

   public NativeReactNativeManifestSpec(ReactApplicationContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "DynamicClientManifest";
   }

   /**
    * Blocking synchronous: the JavaScript caller waits and receives the map as a direct return
    * value, with no promise.
    */
   @ReactMethod(
      isBlockingSynchronousMethod = true
   )
   public abstract WritableMap getManifest();
}
