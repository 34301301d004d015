/*
 * Writes a verbose log line tagged Tracing each time checkpoint is called.
 */
package unnamed;

import android.util.Log;

public class Tracing {

    public static void checkpoint() {
        Log.v("Tracing", "checkpoint");
    }
}
