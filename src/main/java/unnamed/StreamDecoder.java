package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamDecoder {

    public void decode(InputStream stream, DecodeStream output) throws IOException {
        stream.transferTo(output);
    }
}
