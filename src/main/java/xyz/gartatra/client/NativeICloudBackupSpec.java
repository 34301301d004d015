/*
 * Declares the React Native module contract named DynamicClientICloudBackup. Implementations
 * report authentication for a container id and save data under a file name, answering through
 * promises.
 */
package xyz.gartatra.client;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeICloudBackupSpec extends ReactContextBaseJavaModule implements TurboModule {
   public static final String NAME = "DynamicClientICloudBackup";

   public NativeICloudBackupSpec(ReactApplicationContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "DynamicClientICloudBackup";
   }

   @ReactMethod
   public abstract void isAuthenticated(String containerId, Promise promise);

   /**
    * The whole backup content is passed as one string.
    */
   @ReactMethod
   public abstract void saveBackup(String fileName, String data, Promise promise);
}
