// Stand-in for Play services' client of a service chosen by its id: keeps the id, flags and listeners.
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ServiceApiClient extends ApiClient {

    public final int serviceId;
    public final ConnectionCallbacks callbacks;
    public final ConnectionFailedListener failedListener;
    public final int flags;

    public ServiceApiClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener, int flags) {
        super(context, looper, settings);
        this.serviceId = serviceId;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.flags = flags;
    }
}
