package unnamed;

import android.net.Uri;

import org.json.JSONObject;

public abstract class WebViewUtils {

    /**
     * "scheme://host", with ":port" when the URL names one.
     */
    public static String originOf(Uri uri) {
        int port = uri.getPort();
        return uri.getScheme() + "://" + uri.getHost() + (port != -1 ? ":" + port : "");
    }

    /**
     * Maps become JSONObjects and lists JSONArrays, nested ones too; null becomes JSONObject.NULL.
     */
    public static Object toJsonValue(Object value) {
        return JSONObject.wrap(value);
    }
}
