// Stand-in for Play services' API client: a connection to the sign-in service, here only keeping what it is built with.
package unnamed;

import android.content.Context;
import android.os.Looper;

public abstract class ApiClient {

    public final Context context;
    public final Looper looper;
    public final ClientSettings settings;

    protected ApiClient(Context context, Looper looper, ClientSettings settings) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
    }
}
