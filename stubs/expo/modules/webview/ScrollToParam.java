// Stand-in for Expo's ScrollToParam: where a DOM web view is asked to scroll to.
package expo.modules.webview;

public final class ScrollToParam {
   public final int x;
   public final int y;

   public ScrollToParam(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
