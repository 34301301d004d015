// Stand-in for Play services' auth API client: keeps its listeners.
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class AuthApiClient extends ApiClient {

    public final ConnectionListener connectedListener;
    public final ConnectionListener failureListener;

    public AuthApiClient(Context context, Looper looper, ClientSettings settings, ConnectionListener connectedListener, ConnectionListener failureListener) {
        super(context, looper, settings);
        this.connectedListener = connectedListener;
        this.failureListener = failureListener;
    }
}
