// Stand-in for Play services' API client builder: the base that the sign-in service's clients are built through.
package unnamed;

import android.content.Context;
import android.os.Looper;

public abstract class GoogleApiClientBuilder {

    public ApiClient createClient(Context context, Looper looper, ClientSettings settings, Object value, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        return createClientWithCallbacks(context, looper, settings, value, (ConnectionListener) callbacks, (ConnectionListener) failedListener);
    }

    public ApiClient createClientWithCallbacks(Context context, Looper looper, ClientSettings settings, Object value, ConnectionListener connectedListener, ConnectionListener failureListener) {
        throw new UnsupportedOperationException();
    }
}
