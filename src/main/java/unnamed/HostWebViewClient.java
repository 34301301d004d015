/*
 * Resolves or rejects the host's pending open promise from WebView load callbacks.
 * takePendingPromise clears host.pendingPromise as it reads it. So whichever comes first,
 * onPageFinished or a main-frame onReceivedError, settles the promise, and later callbacks find
 * null.
 */
package unnamed;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Promise;

/**
 * Settles the host's pending open once, by how the main frame's load ends.
 */
public final class HostWebViewClient extends WebViewClient {

    public final WebViewHost host;

    public HostWebViewClient(WebViewHost host) {
        this.host = host;
    }

    public Promise takePendingPromise() {
        Promise promise = host.pendingPromise;
        host.pendingPromise = null;
        return promise;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Promise promise = takePendingPromise();
        if (promise != null) {
            promise.resolve(null);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors for subresources such as images or scripts leave the open pending; only a failure
        // of the main document rejects it.
        if (!request.isForMainFrame()) {
            return;
        }
        Promise promise = takePendingPromise();
        if (promise != null) {
            // The description comes from WebView, and errorUserInfo supplies the map passed as the
            // rejection's extra info.
            promise.reject("webview_load_failed", "The page failed to load: " + error.getDescription(), host.errorUserInfo());
        }
    }
}
