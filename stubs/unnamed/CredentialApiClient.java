// Stand-in for Play services' credentials API client: keeps its options and listeners.
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class CredentialApiClient extends ApiClient {

    public final CredentialApiOptions options;
    public final ConnectionListener connectedListener;
    public final ConnectionListener failureListener;

    public CredentialApiClient(Context context, Looper looper, ClientSettings settings, CredentialApiOptions options, ConnectionListener connectedListener, ConnectionListener failureListener) {
        super(context, looper, settings);
        this.options = options;
        this.connectedListener = connectedListener;
        this.failureListener = failureListener;
    }
}
