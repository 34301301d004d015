// Stand-in for Play services' identity API client: keeps its listeners.
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class IdentityApiClient extends ApiClient {

    public final ConnectionListener connectedListener;
    public final ConnectionListener failureListener;

    public IdentityApiClient(Context context, Looper looper, ClientSettings settings, ConnectionListener connectedListener, ConnectionListener failureListener) {
        super(context, looper, settings);
        this.connectedListener = connectedListener;
        this.failureListener = failureListener;
    }
}
