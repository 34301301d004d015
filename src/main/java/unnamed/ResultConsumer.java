/*
 * ResultProducer.fetch reports to this interface, and onCancellation takes no argument.
 */
package unnamed;

/**
 * Receives exactly one of the three outcomes of a fetch. A result passed to onResult belongs to
 * the consumer, which closes it when done with the bytes.
 */
public interface ResultConsumer {
    void onResult(DecodeResult result);

    void onFailure(Throwable error);

    void onCancellation();
}
