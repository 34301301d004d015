// Stand-in for Expo's DomWebView: the web view that shows a DOM component; it scrolls on request.
package expo.modules.webview;

import android.content.Context;
import android.webkit.WebView;

public class DomWebView extends WebView {
   public DomWebView(Context context) {
      super(context);
   }

   public static void b(ScrollToParam param, DomWebView view) {
      view.scrollTo(param.x, param.y);
   }
}
