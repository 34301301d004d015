/*
 * Holds one WebView and the message bridge to its page. Incoming posts pass through
 * messageListener, which accepts only main-frame posts from the pinned origin. It stores the reply
 * proxy, flushes queued texts to it, then hands the parsed payload to onMessage. pendingMessages
 * and replyProxy are shared under lock, and destroy tears the WebView down once before calling
 * onRemoved.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One hidden WebView of the web view module and the bridge to its page.
 */
public final class WebViewHost {

    public final Context context;
    public final String instanceId;
    public final Function1<Object, Unit> onMessage;
    public final Function0<Unit> onRemoved;
    public final Object lock = new Object();
    /**
     * JSON texts for the page, queued under lock until the page's bridge first posts.
     */
    public final List<String> pendingMessages = new ArrayList<>();
    public String profileName;
    public Promise pendingPromise;
    public String origin;
    public WebView webView;
    public JavaScriptReplyProxy replyProxy;
    public boolean destroyed;

    /**
     * Takes posts only from the pinned origin's main frame.
     */
    public final WebViewCompat.WebMessageListener messageListener = new WebViewCompat.WebMessageListener() {
        @Override
        public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy proxy) {
            // Compared against originOf's normalized text, so origin must be kept in that form.
            // While origin is null every post is dropped.
            if (!isMainFrame || origin == null || !origin.equals(WebViewUtils.originOf(sourceOrigin))) {
                return;
            }
            // Swapping the proxy and flushing happen as one step against code that queues under
            // the same lock.
            synchronized (lock) {
                replyProxy = proxy;
                for (String json : pendingMessages) {
                    proxy.postMessage(json);
                }
                // Cleared after the loop so each queued text goes out once.
                pendingMessages.clear();
            }
            // Runs outside the lock, after the flush.
            onMessage.invoke(parseMessage(message.getData()));
        }
    };

    public WebViewHost(Context context, String instanceId, Function1<Object, Unit> onMessage, Function0<Unit> onRemoved) {
        this.context = context;
        this.instanceId = instanceId;
        this.onMessage = onMessage;
        this.onRemoved = onRemoved;
    }

    /**
     * A JSON object becomes a WritableMap and a JSON array a WritableArray; any other text is
     * handed on as it came.
     */
    public static Object parseMessage(String data) {
        if (data == null) {
            return null;
        }
        try {
            // nextValue reads only the first value, so "{} x" still parses as an object. A bare
            // number or quoted string falls through to the raw text.
            Object value = new JSONTokener(data).nextValue();
            if (value instanceof JSONObject) {
                return Arguments.makeNativeMap(JsonConverter.toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                return Arguments.makeNativeArray(JsonConverter.toList((JSONArray) value));
            }
        } catch (JSONException ignored) {
        }
        // Reached both for JSON that is not an object or array and for text that is not JSON at
        // all.
        return data;
    }

    /**
     * A map carrying instanceId, so errors can name the host they came from.
     */
    public WritableMap errorUserInfo() {
        WritableMap userInfo = Arguments.createMap();
        userInfo.putString("instanceId", instanceId);
        return userInfo;
    }

    public void destroy() {
        // A second call returns here, so onRemoved runs at most once.
        if (destroyed) {
            return;
        }
        destroyed = true;
        WebView view = webView;
        webView = null;
        if (view != null) {
            // Detached from its parent first, as WebView.destroy expects a view that is out of the
            // hierarchy.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        onRemoved.invoke();
    }
}
