package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class StreamFetcherTest {
    static class RecordingConsumer implements ResultConsumer {
        DecodeResult result;
        Throwable failure;
        int cancellations;
        public void onResult(DecodeResult decoded) { result = decoded; }
        public void onFailure(Throwable error) { failure = error; }
        public void onCancellation() { cancellations++; }
    }

    static class CountingDecoder extends StreamDecoder {
        int calls;
        public void decode(InputStream stream, DecodeStream output) throws IOException {
            calls++;
            super.decode(stream, output);
        }
    }

    static class ByteStreamFetcher extends StreamFetcher {
        final InputStream stream;
        final int size;
        ByteStreamFetcher(List<Runnable> queue, StreamDecoder decoder, InputStream stream, int size) {
            super(queue::add, new DecodeConfig(new DecodeBuffer(4, 16), decoder));
            this.stream = stream;
            this.size = size;
        }
        public DecodeResult decode(FetchRequest request) throws IOException { return decodeStream(stream, size); }
        public String getCacheKey() { return "key"; }
    }

    final byte[] bytes = "0123456789".getBytes();
    final List<Runnable> queue = new ArrayList<>();
    RecordingConsumer consumer = new RecordingConsumer();
    final RequestContext context = new RequestContext(null, new FetchRequest());

    ByteStreamFetcher fetch(StreamDecoder decoder, InputStream stream, int size) {
        ByteStreamFetcher fetcher = new ByteStreamFetcher(queue, decoder, stream, size);
        fetcher.fetch(consumer, context);
        return fetcher;
    }

    @Test
    public void fetchDeliversBytesOnExecutor() {
        for (int size : new int[] {10, 0}) {
            queue.clear();
            consumer = new RecordingConsumer();
            ByteStreamFetcher fetcher = fetch(new StreamDecoder(), new ByteArrayInputStream(bytes), size);
            assertNull(consumer.result);
            queue.get(0).run();
            DecodedBuffer decoded = consumer.result.reference.buffer;
            assertArrayEquals(bytes, Arrays.copyOf(decoded.bytes, decoded.size));
            // the result's own reference keeps the array out of the pool until it is closed
            DecodeBuffer pool = fetcher.decodeConfig.buffer;
            assertNotSame(decoded.bytes, pool.get(16));
            consumer.result.close();
            assertSame(decoded.bytes, pool.get(16));
        }
    }

    @Test
    public void decoderFailureClosesStreamAndReachesConsumer() {
        boolean[] closed = {false};
        IOException failure = new IOException();
        InputStream stream = new ByteArrayInputStream(bytes) {
            public void close() { closed[0] = true; }
        };
        fetch(new StreamDecoder() {
            public void decode(InputStream input, DecodeStream output) throws IOException { throw failure; }
        }, stream, 0);
        queue.get(0).run();
        assertSame(failure, consumer.failure);
        assertNull(consumer.result);
        assertTrue(closed[0]);
    }

    @Test
    public void cancelledBeforeRunDecodesNothing() {
        CountingDecoder decoder = new CountingDecoder();
        fetch(decoder, new ByteArrayInputStream(bytes), 0);
        context.cancel();
        assertEquals(1, consumer.cancellations);
        queue.get(0).run();
        assertEquals(0, decoder.calls);
        assertNull(consumer.result);
    }

    @Test
    public void cancelledBeforeFetchDecodesNothing() {
        CountingDecoder decoder = new CountingDecoder();
        List<RecordingConsumer> consumers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RequestContext cancelled = new RequestContext(null, new FetchRequest());
            cancelled.cancel();
            consumers.add(new RecordingConsumer());
            new ByteStreamFetcher(queue, decoder, new ByteArrayInputStream(bytes), 0).fetch(consumers.get(i), cancelled);
        }
        for (Runnable task : queue) {
            task.run();
        }
        assertEquals(0, decoder.calls);
        for (RecordingConsumer cancelledConsumer : consumers) {
            assertEquals(1, cancelledConsumer.cancellations);
            assertNull(cancelledConsumer.result);
            assertNull(cancelledConsumer.failure);
        }
    }
}
