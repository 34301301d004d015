/*
 * Hosts hidden WebViews keyed by instance id, each loaded from an https URL and bridged to
 * JavaScript through an androidx.webkit web message listener. open, close, sendMessage and
 * invalidate post their work to the main looper, where the companion functions read and change the
 * hosts map. Listener bookkeeping is not posted there; listenerLock guards it instead. Page
 * messages reach JavaScript through emitMessage as dynamicBridgeMessage events, buffered until
 * someone subscribes. Messages to a page go through deliverMessage and wait on the host until it
 * has a reply proxy. Each open keeps its promise on the host once loading starts, and close or
 * invalidate reject it if it is still pending.
 */
package xyz.gartatra.client.webview

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.webkit.ProfileStore
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import org.json.JSONObject

import unnamed.HostWebChromeClient
import unnamed.HostWebViewClient
import unnamed.ReactModuleName
import unnamed.WebViewHost
import unnamed.WebViewUtils

import xyz.gartatra.client.NativeDynamicWebViewSpec

@ReactModuleName(name = DynamicWebViewModule.NAME)
internal class DynamicWebViewModule(
    reactContext: ReactApplicationContext
) : NativeDynamicWebViewSpec(reactContext) {

    // WebView operations are posted to the main thread through this handler.
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Instance id to live host; changed by code posted through mainHandler, and by the removal
     * callback that runOpen gives each host.
     */
    private val hosts = mutableMapOf<String, WebViewHost>()

    // NativeEventEmitter support. `listenerCount` tracks subscribers registered via
    // `addListener`; events that arrive with no listeners are buffered and
    // flushed on the first subscription instead of being dropped.
    private var listenerCount = 0
    /**
     * Guards both listenerCount and bufferedEvents, which change together when deciding whether to
     * emit or buffer.
     */
    private val listenerLock = Any()
    private val bufferedEvents = mutableListOf<WritableMap>()

    override fun getName(): String = NAME

    override fun open(instanceId: String, url: String, promise: Promise) {
        mainHandler.post { runOpen(this, instanceId, promise, url) }
    }

    override fun close(instanceId: String) {
        mainHandler.post { closeHost(this, instanceId) }
    }

    override fun sendMessage(instanceId: String, data: ReadableMap) {
        mainHandler.post { deliverMessage(this, instanceId, data) }
    }

    override fun addListener(eventName: String) {
        // The return inside synchronized leaves addListener itself, so only the 0 to 1 transition
        // takes the buffer. For example, a second subscriber raises the count to 2 and returns
        // without flushing.
        val pending = synchronized(listenerLock) {
            listenerCount += 1
            if (listenerCount != 1) return
            val copy = bufferedEvents.toList()
            bufferedEvents.clear()
            copy
        }
        // First subscription: flush anything that arrived with no listener attached.
        pending.forEach { emitEvent(it) }
    }

    override fun removeListeners(count: Double) {
        synchronized(listenerLock) {
            // The count comes from JavaScript as a Double and is truncated, then clamped at zero.
            // Removing 3 with a count of 1 gives 0, after which new messages are buffered again.
            listenerCount = maxOf(0, listenerCount - count.toInt())
        }
    }

    private fun emitEvent(event: WritableMap) {
        reactApplicationContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(MESSAGE_EVENT_NAME, event)
    }

    /**
     * Only maps, arrays, strings and null pass through as data; any other type, such as a number
     * or boolean, is sent as null.
     */
    private fun emitMessage(instanceId: String, data: Any?) {
        val event = Arguments.createMap().apply {
            putString("instanceId", instanceId)
            when (data) {
                null -> putNull("data")
                is WritableMap -> putMap("data", data)
                is WritableArray -> putArray("data", data)
                is String -> putString("data", data)
                else -> putNull("data")
            }
        }
        var emitNow: Boolean
        // Whether to emit is decided under the lock, so an event is either buffered or emitted,
        // never both.
        synchronized(listenerLock) {
            emitNow = listenerCount > 0
            if (!emitNow) bufferedEvents.add(event)
        }
        if (emitNow) emitEvent(event)
    }

    // Delete WaaS-owned profiles that no live host owns. Best-effort.
    private fun sweepOrphanedProfiles() {
        // Profiles are only ever created when this same feature is supported, so there is nothing
        // to sweep without it.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)) return
        runCatching {
            val profileStore = ProfileStore.getInstance()
            val owned = hosts.values.mapNotNull { it.profileName }.toSet()
            val dynamicProfiles = profileStore.allProfileNames
                .filter { it.startsWith("dynamic-waas-") && it !in owned }
            dynamicProfiles.forEach { name ->
                runCatching {
                    // Each delete has its own runCatching so one failure does not stop the rest;
                    // the outer one swallows errors from the store itself.
                    profileStore.deleteProfile(name)
                }
            }
        }
    }

    override fun invalidate() {
        super.invalidate()
        // The base teardown runs first, then host cleanup is queued on the main thread like every
        // other hosts change.
        mainHandler.post { runInvalidate(this) }
    }

    companion object {
        const val NAME = "DynamicClientWebView"
        const val MESSAGE_EVENT_NAME = "dynamicBridgeMessage"

        /**
         * A guard flag makes reinjection a no-op. window.postMessage is replaced so any data goes
         * out as a JSON string through window.dynamicBridge. Inbound bridge messages are parsed
         * and redispatched as message events with the page's own origin. If dynamicBridge is
         * missing, the script polls every 10 ms and stops after 51 failed ticks, about half a
         * second.
         */
        private const val BRIDGE_SCRIPT = "\n(function () {\n  if (window.__dynamicBridgeInstalled) { return; }\n  window.__dynamicBridgeInstalled = true;\n\n  var post = function (data) {\n    try {\n      var json = typeof data === 'string' ? data : JSON.stringify(data);\n      // Injected by the native WebMessageListener for the pinned origin; present\n      // by the time the page posts.\n      window.dynamicBridge.postMessage(json);\n    } catch (e) {}\n  };\n\n  try {\n    Object.defineProperty(window, 'postMessage', {\n      configurable: true,\n      writable: true,\n      value: function (data, targetOrigin, transfer) { post(data); }\n    });\n  } catch (e) {\n    try { window.postMessage = function (d) { post(d); }; } catch (_) {}\n  }\n\n  var deliver = function (event) {\n    try {\n      var payload = JSON.parse(event.data);\n      window.dispatchEvent(new MessageEvent('message', {\n        data: payload,\n        origin: window.location.origin,\n        source: window\n      }));\n    } catch (e) {}\n  };\n\n  // window.dynamicBridge is normally present at document start; retry briefly if\n  // the listener object has not been injected yet.\n  var wire = function () {\n    if (!window.dynamicBridge) { return false; }\n    window.dynamicBridge.onmessage = deliver;\n    return true;\n  };\n  if (!wire()) {\n    var tries = 0;\n    var timer = setInterval(function () {\n      if (wire() || ++tries > 50) { clearInterval(timer); }\n    }, 10);\n  }\n})();\n"

        // On teardown, fail any pending opens and detach every live host. Called on
        // the UI thread.
        private fun runInvalidate(module: DynamicWebViewModule) {
            // Iterates over a copy, because each host's removal callback deletes from hosts and
            // must not disturb the loop.
            for (host in module.hosts.values.toList()) {
                host.pendingPromise?.let {
                    // The field is cleared before rejecting so the same promise cannot be settled
                    // a second time.
                    host.pendingPromise = null
                    it.reject("webview_cancelled", "WebView was closed before the load settled.", host.errorUserInfo())
                }
                host.destroy()
            }
            module.hosts.clear()
        }

        private fun runOpen(module: DynamicWebViewModule, instanceId: String, promise: Promise, urlString: String) {
            // A second open for a busy id is rejected without touching the existing host or its
            // pending promise.
            if (module.hosts.containsKey(instanceId)) {
                promise.reject("webview_instance_busy", "open called on an instanceId that already has an active WebView.", Arguments.createMap())
                return
            }

            // Sweep orphaned profiles before creating a new one.
            module.sweepOrphanedProfiles()

            val context = module.reactApplicationContext
            // The first callback forwards page messages to emitMessage under this id; the second
            // drops the id from hosts.
            val host = WebViewHost(
                context,
                instanceId,
                { data -> module.emitMessage(instanceId, data) },
                { module.hosts.remove(instanceId) },
            )
            // The host is registered before validation; every rejection below destroys it.
            module.hosts[instanceId] = host

            val activity = context.currentActivity
            if (activity == null) {
                promise.reject("webview_no_host_view", "No foreground activity available to attach WebView.", host.errorUserInfo())
                host.destroy()
                return
            }

            val url = runCatching { Uri.parse(urlString) }.getOrNull()
            if (url == null || !"https".equals(url.scheme, ignoreCase = true) || url.host.isNullOrEmpty()) {
                promise.reject("webview_invalid_url", "Invalid URL: $urlString", host.errorUserInfo())
                host.destroy()
                return
            }

            // This origin is the only one allowed for the message listener and the document-start
            // script.
            val origin = WebViewUtils.originOf(url)
            host.origin = origin

            // The bridge transport relies on the androidx.webkit WebMessageListener,
            // which is unsupported on old System WebView builds, so fail closed.
            if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                promise.reject(
                    "webview_unsupported",
                    "Android System WebView is too old to support the secure WaaS bridge. Please update Android System WebView.",
                    host.errorUserInfo(),
                )
                host.destroy()
                return
            }

            // Enable remote inspection (chrome://inspect) only on debuggable builds.
            if ((activity.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            val webView = WebView(activity)

            // Isolate this WaaS WebView's cookies/storage/cache in its own profile,
            // distinct from the embedding app's default profile and from sibling
            // instances. Best-effort.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)) {
                runCatching {
                    // The name is tied to the instance id, which is what keeps it out of the
                    // orphan sweep while the host is live.
                    val profileName = "dynamic-waas-" + host.instanceId
                    ProfileStore.getInstance().getOrCreateProfile(profileName)
                    WebViewCompat.setProfile(webView, profileName)
                    // Recorded only after both calls succeed; on failure the WebView keeps the
                    // default profile.
                    host.profileName = profileName
                }
            }

            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                // Block mixed content explicitly.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                // Scripts may not open windows on their own.
                javaScriptCanOpenWindowsAutomatically = false
                // With multiple windows supported, window.open and target=_blank requests go to
                // the chrome client's onCreateWindow instead of replacing the current page.
                setSupportMultipleWindows(true)
            }

            webView.visibility = View.INVISIBLE
            webView.isEnabled = false
            webView.webViewClient = HostWebViewClient(host)
            webView.webChromeClient = HostWebChromeClient()

            // Register the inbound bridge listener before loading any page, so it
            // is already in place for whichever document loads first.
            WebViewCompat.addWebMessageListener(webView, "dynamicBridge", setOf(origin), host.messageListener)

            // Install the document-start script that routes window.postMessage through
            // the bridge and re-dispatches inbound bridge messages as `message` events.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
                // Without this feature no script is installed, so window.postMessage is not
                // rerouted and bridge messages are not redispatched as message events.
                WebViewCompat.addDocumentStartJavaScript(webView, BRIDGE_SCRIPT, setOf(origin))
            }

            // Attach an invisible 1x1 view to the activity's decor view; it stays
            // invisible and disabled while it loads.
            (activity.window.decorView as ViewGroup).addView(webView, ViewGroup.LayoutParams(1, 1))
            host.webView = webView
            // The promise is stored on the host before loading starts, so it is already in place
            // when load events arrive.
            host.pendingPromise = promise
            webView.loadUrl(urlString)
        }

        @JvmStatic
        fun closeHost(module: DynamicWebViewModule, instanceId: String) {
            // An unknown id is a no-op; a known one is removed first, then its pending open is
            // rejected and the host destroyed.
            module.hosts.remove(instanceId)?.let { host ->
                host.pendingPromise?.let {
                    host.pendingPromise = null
                    it.reject("webview_cancelled", "WebView was closed before the load settled.", host.errorUserInfo())
                }
                host.destroy()
            }
        }

        private fun deliverMessage(module: DynamicWebViewModule, instanceId: String, data: ReadableMap) {
            // Messages for an unknown or closed instance are silently dropped.
            module.hosts[instanceId]?.let {
                val json = (WebViewUtils.toJsonValue(data.toHashMap()) as JSONObject).toString()
                // The host's lock makes the proxy check and the enqueue one step, so a reply proxy
                // arriving concurrently cannot miss a queued message.
                synchronized(it.lock) {
                    val replyProxy = it.replyProxy
                    if (replyProxy != null) {
                        replyProxy.postMessage(json)
                    } else {
                        // No page has replied yet; queue until the bridge connects.
                        it.pendingMessages.add(json)
                    }
                }
            }
        }
    }
}
