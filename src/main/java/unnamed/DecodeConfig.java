/*
 * Pairs the byte pool used while decoding with the StreamDecoder that does the decoding.
 */
package unnamed;

public class DecodeConfig {
    public final DecodeBuffer buffer;
    public final StreamDecoder decoder;

    public DecodeConfig(DecodeBuffer buffer, StreamDecoder decoder) {
        this.buffer = buffer;
        this.decoder = decoder;
    }
}
