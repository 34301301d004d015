/*
 * Copies an input stream into a DecodeStream in 16384-byte chunks until the stream ends.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamDecoder {
    public static final int CHUNK_SIZE = 16384;

    public void decode(InputStream stream, DecodeStream output) throws IOException {
        byte[] chunk = new byte[CHUNK_SIZE];
        int n;
        // read returns -1 only at the end, and a count of 0 just writes nothing and loops.
        while ((n = stream.read(chunk)) != -1) {
            output.write(chunk, 0, n);
        }
    }
}
