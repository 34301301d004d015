/*
 * Closes an input stream, doing nothing for null and swallowing any IOException from close.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {
    public static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
