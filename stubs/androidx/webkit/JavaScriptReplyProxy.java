// Stand-in for androidx.webkit's JavaScriptReplyProxy: posts back to the page that posted.
package androidx.webkit;

public interface JavaScriptReplyProxy {
   void postMessage(String message);
}
