/*
 * Formats the one argument into the message, then logs it at warning level.
 */
package unnamed;

import android.util.Log;

public class Logger {

    public static void warn(String tag, String format, Object arg) {
        Log.w(tag, String.format(format, arg));
    }
}
