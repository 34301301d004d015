/*
 * Drives each native module of the package from a Robolectric test, standing in for React Native
 * and its JavaScript caller. Each module is fetched from DynamicClientPackage.getModule by its
 * registered name and cast to its spec type. Calls are made as JavaScript would make them, and
 * results come back through printing promises and a printing event emitter. The main looper is
 * drained after each call that posts UI work, so window flags and attached web views can be read
 * on the next line. Output is printed, not asserted, so the test fails only if something throws.
 */
package xyz.gartatra.client.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidkeystore.AndroidKeyStoreProvider;

import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.gartatra.client.DynamicClientPackage;
import xyz.gartatra.client.NativeDynamicWebViewSpec;
import xyz.gartatra.client.NativeICloudBackupSpec;
import xyz.gartatra.client.NativeKeychainSpec;
import xyz.gartatra.client.NativeReactNativeManifestSpec;
import xyz.gartatra.client.NativeScreenshotProtectionSpec;

/**
 * Plays the host: Android (under Robolectric), React Native and the JavaScript caller. It asks the
 * start class for each module by name, calls the methods as JavaScript would and prints each
 * promise's outcome, each return value and each event.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientExample {
   /**
    * Set up by Robolectric before any module exists; the screenshot flag and the web views are
    * read back from this activity's window.
    */
   final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
   final ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
   final DynamicClientPackage clientPackage = new DynamicClientPackage();

   /**
    * Every reject overload ends in the two-string one, so a throwable is dropped and user info is
    * appended to the message.
    */
   static Promise promise(String call) {
      return new Promise() {
         public void resolve(Object value) { System.out.println(call + " -> resolved " + value); }
         public void reject(String code, String message) { System.out.println(call + " -> rejected " + code + ": " + message); }
         public void reject(String code, String message, Throwable e) { reject(code, message); }
         public void reject(String code, String message, WritableMap info) { reject(code, message + " " + info); }
      };
   }

   /**
    * Runs every task queued on Robolectric's paused main looper; without it, UI-thread work posted
    * by a module would not yet show.
    */
   static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /**
    * The cast is unchecked, so a wrong spec type fails only at the caller's assignment; for
    * "Unknown", T is Object and whatever getModule returns is printed.
    */
   @SuppressWarnings("unchecked")
   <T> T module(String name) {
      return (T) clientPackage.getModule(name, context);
   }

   @Test
   public void run() {
      // The device has its keystore before the app starts.
      AndroidKeyStoreProvider.install();
      // The window changes checked below are read from this activity, so it is made the context's
      // current activity first.
      context.setCurrentActivity(activity);
      context.setJSModule(RCTDeviceEventEmitter.class, (name, data) -> System.out.println("event " + name + " " + data));
      System.out.println("getModule(\"Unknown\") -> " + module("Unknown"));

      NativeReactNativeManifestSpec manifest = module("DynamicClientManifest");
      System.out.println("DynamicClientManifest.getManifest() -> " + manifest.getManifest());

      NativeICloudBackupSpec backup = module("DynamicClientICloudBackup");
      backup.isAuthenticated("iCloud.backup", promise("DynamicClientICloudBackup.isAuthenticated"));
      backup.saveBackup("backup.json", "{}", promise("DynamicClientICloudBackup.saveBackup"));

      NativeScreenshotProtectionSpec protection = module("DynamicClientScreenshotProtection");
      // The looper is drained before each read, so the printout shows FLAG_SECURE both set and
      // then cleared.
      for (boolean enabled : new boolean[]{true, false}) {
         protection.setEnabled(enabled);
         idle();
         boolean secure = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
         System.out.println("DynamicClientScreenshotProtection.setEnabled(" + enabled + ") -> FLAG_SECURE " + secure);
      }

      NativeKeychainSpec keychain = module("DynamicClientKeychain");
      // Encoded with the same base64url flags that KeystoreKeyManager uses for its output.
      String payload = Base64.encodeToString("sign me".getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
      // The second hasKey for each alias shows the state after deleteKey.
      for (String alias : new String[]{"device", "session"}) {
         String call = "DynamicClientKeychain.";
         keychain.isAvailable(promise(call + "isAvailable()"));
         keychain.generateKeyPair(alias, promise(call + "generateKeyPair(" + alias + ")"));
         keychain.getPublicKey(alias, promise(call + "getPublicKey(" + alias + ")"));
         keychain.hasKey(alias, promise(call + "hasKey(" + alias + ")"));
         keychain.sign(alias, payload, promise(call + "sign(" + alias + ", " + payload + ")"));
         keychain.deleteKey(alias, promise(call + "deleteKey(" + alias + ")"));
         keychain.hasKey(alias, promise(call + "hasKey(" + alias + ")"));
      }

      NativeDynamicWebViewSpec webViews = module("DynamicClientWebView");
      webViews.addListener("dynamicBridgeMessage");
      ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
      for (String id : new String[]{"one", "two"}) {
         String url = "https://" + id + ".example.com/app";
         webViews.open(id, url, promise("DynamicClientWebView.open(" + id + ", " + url + ")"));
         idle();
         // The cast relies on the page just opened being the decor view's last child once the
         // looper has run.
         WebView page = (WebView) decor.getChildAt(decor.getChildCount() - 1);
         System.out.println("(page " + id + ") loaded " + shadowOf(page).getLastLoadedUrl());
         // Robolectric loads no page, so onPageFinished is called by hand; in HostWebViewClient
         // that callback settles the pending open.
         shadowOf(page).getWebViewClient().onPageFinished(page, url);
         webViews.sendMessage(id, Arguments.makeNativeMap(Map.of("greeting", "hello " + id)));
         idle();
         WebViewCompat.listeners.get(page).onPostMessage(page, new WebMessageCompat("{\"reply\":\"hi from " + id + "\"}"),
               Uri.parse("https://" + id + ".example.com"), true, json -> System.out.println("(page " + id + ") got " + json));
      }
      webViews.close("one");
      webViews.close("two");
      idle();
      // One child is counted as the window's own content, so the printed number is the web views
      // still attached.
      System.out.println("web views left attached: " + (decor.getChildCount() - 1));
   }
}
