/*
 * Declares the React Native module contract for a key store addressed by alias. It can create a
 * key pair, sign data, read the public key, check for or delete a key, and test availability, each
 * answered through a promise.
 */
package xyz.gartatra.client;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeKeychainSpec extends ReactContextBaseJavaModule implements TurboModule {
   public static final String NAME = "DynamicClientKeychain";

   public NativeKeychainSpec(ReactApplicationContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "DynamicClientKeychain";
   }

   @ReactMethod
   public abstract void generateKeyPair(String alias, Promise promise);

   /**
    * Both the alias and the data to sign arrive as strings, and the signature comes back through
    * the promise.
    */
   @ReactMethod
   public abstract void sign(String alias, String data, Promise promise);

   @ReactMethod
   public abstract void getPublicKey(String alias, Promise promise);

   @ReactMethod
   public abstract void hasKey(String alias, Promise promise);

   @ReactMethod
   public abstract void deleteKey(String alias, Promise promise);

   @ReactMethod
   public abstract void isAvailable(Promise promise);
}
