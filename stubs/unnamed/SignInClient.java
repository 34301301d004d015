// Stand-in for Play services' sign-in client: keeps its request bundle and listeners.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class SignInClient extends ApiClient {

    public final Bundle bundle;
    public final ConnectionCallbacks callbacks;
    public final ConnectionFailedListener failedListener;

    public SignInClient(Context context, Looper looper, ClientSettings settings, Bundle bundle, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        super(context, looper, settings);
        this.bundle = bundle;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }
}
