/*
 * Starts a fetch that reports to the consumer, with request and cancellation state in the context.
 */
package unnamed;

public interface ResultProducer {
    void fetch(ResultConsumer consumer, RequestContext context);
}
