/*
 * Helpers for the WebView bridge. One builds origin text in the form the message listener
 * compares, and the other converts Java values to org.json values.
 */
package unnamed;

import android.net.Uri;

import java.util.Locale;

import org.json.JSONObject;

public abstract class WebViewUtils {

    /**
     * "scheme://host" in lower case, as the WebView reports an origin, with ":port" when the URL
     * names one other than https's default 443.
     */
    public static String originOf(Uri uri) {
        int port = uri.getPort();
        String scheme = uri.getScheme().toLowerCase(Locale.ROOT);
        boolean defaultPort = port == -1 || (port == 443 && scheme.equals("https"));
        return scheme + "://" + uri.getHost().toLowerCase(Locale.ROOT) + (defaultPort ? "" : ":" + port);
    }

    /**
     * Maps become JSONObjects and lists JSONArrays, nested ones too; null becomes JSONObject.NULL.
     */
    public static Object toJsonValue(Object value) {
        return JSONObject.wrap(value);
    }
}
