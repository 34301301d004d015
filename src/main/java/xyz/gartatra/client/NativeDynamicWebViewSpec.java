/*
 * Declares the React Native module contract for a web view bridge registered as
 * DynamicClientWebView. Subclasses implement opening, closing and messaging web views keyed by id.
 */
package xyz.gartatra.client;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeDynamicWebViewSpec extends ReactContextBaseJavaModule implements TurboModule {
   /**
    * Must stay equal to the literal that getName returns.
    */
   public static final String NAME = "DynamicClientWebView";

   public NativeDynamicWebViewSpec(ReactApplicationContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "DynamicClientWebView";
   }

   @ReactMethod
   public abstract void open(String webViewId, String url, Promise promise);

   @ReactMethod
   public abstract void addListener(String eventName);

   /**
    * Numbers cross the bridge as double, so the count arrives as a double.
    */
   @ReactMethod
   public abstract void removeListeners(double count);

   @ReactMethod
   public abstract void close(String webViewId);

   @ReactMethod
   public abstract void sendMessage(String webViewId, ReadableMap message);
}
