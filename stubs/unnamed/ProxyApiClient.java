// Stand-in for Play services' proxy API client: keeps its options and listeners.
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ProxyApiClient extends ApiClient {

    public final ProxyApiOptions options;
    public final ConnectionListener connectedListener;
    public final ConnectionListener failureListener;

    public ProxyApiClient(Context context, Looper looper, ClientSettings settings, ProxyApiOptions options, ConnectionListener connectedListener, ConnectionListener failureListener) {
        super(context, looper, settings);
        this.options = options;
        this.connectedListener = connectedListener;
        this.failureListener = failureListener;
    }
}
