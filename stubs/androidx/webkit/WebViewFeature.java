// Stand-in for androidx.webkit's WebViewFeature: which System WebView features are there. Every
// feature is on until the host turns it off, as an old WebView build would have it.
package androidx.webkit;

import java.util.HashSet;
import java.util.Set;

public final class WebViewFeature {
   public static final String MULTI_PROFILE = "MULTI_PROFILE";
   public static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";
   public static final String DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT";

   private static final Set<String> unsupported = new HashSet<>();

   private WebViewFeature() {
   }

   public static boolean isFeatureSupported(String feature) {
      return !unsupported.contains(feature);
   }

   /**
    * This setter is not in androidx.webkit, where feature support comes from the installed WebView
    * and can't be set.
    */
   public static void setFeatureSupported(String feature, boolean supported) {
      if (supported) unsupported.remove(feature); else unsupported.add(feature);
   }
}
