/*
 * Runs one decode and reports to the consumer exactly once: a result, a failure or a cancellation.
 * The state field is the only coordination. run() and cancel() both try to move it out of CREATED
 * with compare-and-set, so whichever wins decides the outcome and the other does nothing.
 * CancellationRunnable reaches cancel() from outside.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchRunnable implements Runnable {
    /**
     * State only moves forward, from CREATED to STARTED or from CREATED to CANCELLED, and neither
     * later state changes again.
     */
    public static final int CREATED = 0;
    public static final int STARTED = 1;
    public static final int CANCELLED = 2;

    public final StreamFetcher fetcher;
    public final ResultConsumer consumer;
    public final RequestObserver observer;
    public final RequestContext context;
    public final String cacheKey;
    public final FetchRequest request;
    public final RequestObserver requestObserver;
    public final RequestContext requestContext;
    public final AtomicInteger state = new AtomicInteger(CREATED);

    public FetchRunnable(StreamFetcher fetcher, ResultConsumer consumer, RequestObserver observer, RequestContext context, String cacheKey, FetchRequest request, RequestObserver requestObserver, RequestContext requestContext) {
        this.fetcher = fetcher;
        this.consumer = consumer;
        this.observer = observer;
        this.context = context;
        this.cacheKey = cacheKey;
        this.request = request;
        this.requestObserver = requestObserver;
        this.requestContext = requestContext;
    }

    /**
     * Runs only from CREATED, so a task cancelled while it waited in the queue decodes nothing.
     */
    @Override
    public final void run() {
        if (!state.compareAndSet(CREATED, STARTED)) {
            return;
        }
        DecodeResult result;
        try {
            // An Exception from the decoder goes to onFailure and skips onResult; a Throwable that
            // is not an Exception propagates out of run().
            result = fetcher.decode(request);
        } catch (Exception e) {
            consumer.onFailure(e);
            return;
        }
        // onResult sits outside the try, so an exception thrown by the consumer is not reported
        // back to it as a failure.
        consumer.onResult(result);
    }

    /**
     * Takes effect only before run() starts; a running or finished task is not interrupted.
     */
    public final void cancel() {
        if (state.compareAndSet(CREATED, CANCELLED)) {
            consumer.onCancellation();
        }
    }
}
