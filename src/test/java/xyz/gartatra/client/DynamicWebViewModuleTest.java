/*
 * Tests the dynamic web view module. open attaches a hidden WebView to the current activity's
 * decor, registers a message listener for the URL's origin, loads the URL and settles its promise
 * on the first main-frame finish or error. Page messages are accepted only from that origin's main
 * frame and reach JavaScript as dynamicBridgeMessage events once a listener is added. Outgoing
 * messages wait until the page has posted once. close and invalidate reject pending opens and free
 * their ids, and open deletes leftover profiles that carry the module's prefix.
 */
package xyz.gartatra.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.webkit.ProfileStore;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.facebook.react.bridge.Arguments;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicWebViewModuleTest {
   final ModuleHost host = new ModuleHost();
   final NativeDynamicWebViewSpec module = host.module(NativeDynamicWebViewSpec.NAME);
   /**
    * Messages the module sends to the page, captured through the reply handle passed with each
    * page message.
    */
   final List<String> posted = new ArrayList<>();

   /**
    * Runs the main looper after the call because the module does its work there. An Outcome
    * reading [] has not settled.
    */
   ModuleHost.Outcome open(String id, String url) {
      ModuleHost.Outcome outcome = new ModuleHost.Outcome();
      module.open(id, url, outcome);
      ModuleHost.idle();
      return outcome;
   }

   /**
    * The newest decor child is the WebView that the last open attached.
    */
   WebView page() {
      ViewGroup decor = (ViewGroup) host.activity.getWindow().getDecorView();
      return (WebView) decor.getChildAt(decor.getChildCount() - 1);
   }

   /**
    * Calls the listener registered for the page as if origin had posted data, with posted::add as
    * the reply handle.
    */
   void post(WebView page, String origin, boolean mainFrame, String data) {
      WebViewCompat.listeners.get(page).onPostMessage(page, new WebMessageCompat(data), Uri.parse(origin), mainFrame, posted::add);
   }

   @Test
   public void openLoadsAHiddenWebViewAndResolvesWhenLoaded() {
      ModuleHost.Outcome outcome = open("a", "https://example.com:8443/app");
      WebView page = page();
      // The page is invisible, disabled and one pixel wide. Its listener origin is the URL without
      // its path, with the port kept.
      assertEquals(View.INVISIBLE, page.getVisibility());
      assertFalse(page.isEnabled());
      assertEquals(1, page.getLayoutParams().width);
      assertEquals(Set.of("https://example.com:8443"), WebViewCompat.listenerOrigins.get(page));
      assertEquals("https://example.com:8443/app", shadowOf(page).getLastLoadedUrl());
      assertEquals("[]", outcome.get());
      shadowOf(page).getWebViewClient().onPageFinished(page, "https://example.com:8443/app");
      // A second finish must not settle the promise again, so it still reads the first resolve.
      shadowOf(page).getWebViewClient().onPageFinished(page, "https://example.com:8443/app");
      assertEquals("resolve null", outcome.get());
   }

   @Test
   public void aFailedMainFrameLoadRejectsTheOpen() {
      ModuleHost.Outcome outcome = open("a", "https://example.com");
      WebView page = page();
      // A sub-frame error is ignored. Only a main-frame error rejects, with the instance id in the
      // details.
      shadowOf(page).getWebViewClient().onReceivedError(page, request(false), null);
      assertEquals("[]", outcome.get());
      shadowOf(page).getWebViewClient().onReceivedError(page, request(true), new WebResourceError() {
         public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
         public CharSequence getDescription() { return "no host"; }
      });
      assertEquals("reject webview_load_failed {instanceId=a}", outcome.get());
   }

   static WebResourceRequest request(boolean mainFrame) {
      return new WebResourceRequest() {
         public Uri getUrl() { return Uri.parse("https://example.com"); }
         public boolean isForMainFrame() { return mainFrame; }
         public boolean isRedirect() { return false; }
         public boolean hasGesture() { return false; }
         public String getMethod() { return "GET"; }
         public Map<String, String> getRequestHeaders() { return Map.of(); }
      };
   }

   @Test
   public void openRejectsAndFreesTheId() {
      // Plain http is rejected first. Each failed open frees the id, so the next open of x can
      // proceed. Only after one open succeeds does a repeat fail as busy, with empty details.
      assertEquals("reject webview_invalid_url {instanceId=x}", open("x", "http://example.com").get());
      host.context.setCurrentActivity(null);
      assertEquals("reject webview_no_host_view {instanceId=x}", open("x", "https://example.com").get());
      host.context.setCurrentActivity(host.activity);
      WebViewFeature.setFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER, false);
      assertEquals("reject webview_unsupported {instanceId=x}", open("x", "https://example.com").get());
      WebViewFeature.setFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER, true);
      assertEquals("[]", open("x", "https://example.com").get());
      assertEquals("reject webview_instance_busy {}", open("x", "https://example.com").get());
   }

   @Test
   public void pageMessagesReachJavaScriptOnceListened() {
      // Upper-case scheme and host and the default port 443 are normalised, so a message from the
      // lower-case origin with no port matches.
      open("a", "HTTPS://Example.com:443");
      WebView page = page();
      post(page, "https://example.com", true, "{\"n\":{\"m\":[1]}}");
      // A message from another origin and one from a sub frame are both dropped.
      post(page, "https://other.com", true, "other origin");
      post(page, "https://example.com", false, "sub frame");
      // No events appear before a listener is added. The first accepted message is kept and
      // delivered once listening starts. JSON text arrives as maps and lists, and other text as a
      // string.
      assertEquals(List.of(), host.events);
      module.addListener("dynamicBridgeMessage");
      post(page, "https://example.com", true, "[1,2]");
      post(page, "https://example.com", true, "hi");
      assertEquals(List.of("dynamicBridgeMessage {instanceId=a, data={n={m=[1]}}}",
            "dynamicBridgeMessage {instanceId=a, data=[1, 2]}", "dynamicBridgeMessage {instanceId=a, data=hi}"), host.events);
   }

   @Test
   public void sendMessageWaitsForTheBridge() {
      open("a", "https://example.com");
      // Messages to an opened page are held until the page posts its first message and are then
      // sent in order, ahead of later ones. A message to an unknown id is dropped. Maps are
      // serialised to JSON.
      module.sendMessage("a", Arguments.makeNativeMap(Map.of("k", List.of(1, Map.of()))));
      module.sendMessage("unknown", Arguments.makeNativeMap(Map.of("k", "v")));
      ModuleHost.idle();
      assertEquals(List.of(), posted);
      post(page(), "https://example.com", true, "ready");
      module.sendMessage("a", Arguments.makeNativeMap(Map.of("n", 2)));
      ModuleHost.idle();
      assertEquals(List.of("{\"k\":[1,{}]}", "{\"n\":2}"), posted);
   }

   @Test
   public void closeAndInvalidateCancelPendingOpens() {
      // close rejects the pending open with webview_cancelled and detaches the view. invalidate
      // does the same for every pending open and leaves the ids reusable.
      ModuleHost.Outcome a = open("a", "https://example.com");
      WebView page = page();
      module.close("a");
      ModuleHost.idle();
      assertEquals("reject webview_cancelled {instanceId=a}", a.get());
      assertNull(page.getParent());
      ModuleHost.Outcome b = open("a", "https://example.com"), c = open("c", "https://example.com");
      module.invalidate();
      ModuleHost.idle();
      assertEquals("reject webview_cancelled {instanceId=a}", b.get());
      assertEquals("reject webview_cancelled {instanceId=c}", c.get());
      assertEquals("[]", open("c", "https://example.com").get());
   }

   @Test
   public void openDeletesOrphanedProfiles() {
      ProfileStore store = ProfileStore.getInstance();
      // Only profiles with the module's prefix and no live instance are deleted. Unrelated
      // profiles stay, and each open creates a profile named after its id.
      store.getOrCreateProfile("dynamic-waas-orphan");
      store.getOrCreateProfile("mine");
      open("p", "https://example.com");
      open("q", "https://example.com");
      List<String> names = store.getAllProfileNames();
      assertTrue(names.containsAll(List.of("mine", "dynamic-waas-p", "dynamic-waas-q")));
      assertFalse(names.contains("dynamic-waas-orphan"));
   }
}
