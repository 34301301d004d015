// Stand-in for Expo WebView's OnMessageEvent: a message a page posts, with its page's title and url.
package expo.modules.webview;

public final class OnMessageEvent {
   public String title;
   public String url;
   public String data;

   public String getTitle() {
      return title;
   }

   public String getUrl() {
      return url;
   }

   public String getData() {
      return data;
   }
}
