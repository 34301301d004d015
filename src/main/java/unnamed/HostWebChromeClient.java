/*
 * Refuses new windows: returning false from onCreateWindow tells WebView that no window was made,
 * so the request is dropped.
 */
package unnamed;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * window.open and target=_blank reach onCreateWindow, which opens no window.
 */
public final class HostWebChromeClient extends WebChromeClient {

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }
}
