// Stand-in for androidx.webkit's WebViewCompat. The System WebView is a renderer and can't run
// here, so it records what each WebView got: the host (the example, a test) plays the page with it.
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class WebViewCompat {
   public static final Map<WebView, String> profiles = new HashMap<>();
   public static final Map<WebView, WebMessageListener> listeners = new HashMap<>();
   public static final Map<WebView, Set<String>> listenerOrigins = new HashMap<>();
   public static final Map<WebView, String> startScripts = new HashMap<>();

   private WebViewCompat() {
   }

   public static void setProfile(WebView webView, String profileName) {
      profiles.put(webView, profileName);
   }

   public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
         WebMessageListener listener) {
      // Ignores jsObjectName and keeps one listener per WebView, so a later call replaces an
      // earlier one; androidx.webkit can add several listeners, one per object name.
      listeners.put(webView, listener);
      listenerOrigins.put(webView, allowedOriginRules);
   }

   public static void addDocumentStartJavaScript(WebView webView, String script, Set<String> allowedOriginRules) {
      startScripts.put(webView, script);
   }

   public interface WebMessageListener {
      void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
            JavaScriptReplyProxy replyProxy);
   }
}
