// Stand-in for Play services' Google sign-in API client: keeps its options and listeners.
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInApiClient extends ApiClient {

    public final GoogleSignInOptions options;
    public final ConnectionListener connectedListener;
    public final ConnectionListener failureListener;

    public GoogleSignInApiClient(Context context, Looper looper, ClientSettings settings, GoogleSignInOptions options, ConnectionListener connectedListener, ConnectionListener failureListener) {
        super(context, looper, settings);
        this.options = options;
        this.connectedListener = connectedListener;
        this.failureListener = failureListener;
    }
}
