/*
 * Tests StreamFetcher, which queues decoding on an executor and reports the outcome to a
 * ResultConsumer. fetch only enqueues a Runnable. Running that Runnable calls decode, which reads
 * the stream into an array taken from a DecodeBuffer pool and delivers a closable result. The
 * executor here is a plain list, so each test decides when the queued work runs. The tests cover
 * delivery, a failing decoder and cancellation before the run or before fetch.
 */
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

   /**
    * Decodes one fixed stream with a given size hint. It counts decode calls so that the
    * cancellation tests can prove decoding never started.
    */
   static class ByteStreamFetcher extends StreamFetcher {
      InputStream stream;
      int size;
      int decodeCalls;
      ByteStreamFetcher(List<Runnable> queue, StreamDecoder decoder, InputStream stream, int size) {
         // Using queue::add as the executor means work runs only when a test calls run on a queued
         // entry. The pool is later probed with get(16).
         super(queue::add, new DecodeConfig(new DecodeBuffer(4, 16), decoder));
         this.stream = stream;
         this.size = size;
      }
      public DecodeResult decode(FetchRequest request) throws IOException {
         decodeCalls++;
         return decodeStream(stream, size);
      }
      public String getCacheKey() { return "key"; }
   }

   byte[] bytes = "0123456789".getBytes();
   List<Runnable> queue = new ArrayList<>();
   RecordingConsumer consumer = new RecordingConsumer();
   /**
    * JUnit builds these fields anew for each test, but the looping tests reset consumer, queue and
    * context themselves between passes.
    */
   RequestContext context = new RequestContext(null, new FetchRequest());

   ByteStreamFetcher fetch(StreamDecoder decoder, InputStream stream, int size) {
      var fetcher = new ByteStreamFetcher(queue, decoder, stream, size);
      fetcher.fetch(consumer, context);
      return fetcher;
   }

   @Test
   public void fetchDeliversBytesOnExecutor() {
      // Size 10 equals the data length and 0 does not. Both must still yield all ten bytes.
      for (int size : new int[] {10, 0}) {
         queue.clear();
         consumer = new RecordingConsumer();
         ByteStreamFetcher fetcher = fetch(new StreamDecoder(), new ByteArrayInputStream(bytes), size);
         // Nothing reaches the consumer until the queued task runs.
         assertNull(consumer.result);
         queue.get(0).run();
         DecodedBuffer decoded = consumer.result.reference.buffer;
         // Only the first decoded.size bytes are meaningful, because the backing array can be
         // longer.
         assertArrayEquals(bytes, Arrays.copyOf(decoded.bytes, decoded.size));
         DecodeBuffer pool = fetcher.decodeConfig.buffer;
         // While the result is open, the pool does not hand out its array. Closing the result
         // returns that same array, which the next get(16) gives back.
         assertNotSame(decoded.bytes, pool.get(16));
         consumer.result.close();
         assertSame(decoded.bytes, pool.get(16));
      }
   }

   @Test
   public void decoderFailureClosesStreamAndReachesConsumer() {
      boolean[] closed = {false};
      var failure = new IOException();
      // Overrides close to record that the fetcher closes the stream even when the decoder throws.
      InputStream stream = new ByteArrayInputStream(bytes) {
         public void close() { closed[0] = true; }
      };
      fetch(new StreamDecoder() {
         public void decode(InputStream input, DecodeStream output) throws IOException { throw failure; }
      }, stream, 0);
      queue.get(0).run();
      // The exact exception instance reaches onFailure, not a wrapper.
      assertSame(failure, consumer.failure);
      assertTrue(closed[0]);
   }

   @Test
   public void cancelledBeforeRunDecodesNothing() {
      ByteStreamFetcher fetcher = fetch(new StreamDecoder(), new ByteArrayInputStream(bytes), 0);
      // Cancelling the context notifies the consumer at once, before the queued task has run.
      context.cancel();
      assertEquals(1, consumer.cancellations);
      queue.get(0).run();
      assertEquals(0, fetcher.decodeCalls);
   }

   @Test
   public void cancelledBeforeFetchDecodesNothing() {
      // Each pass uses a fresh context and consumer but keeps the queue, so the task for pass i
      // sits at index i.
      for (int i = 0; i < 2; i++) {
         context = new RequestContext(null, new FetchRequest());
         context.cancel();
         consumer = new RecordingConsumer();
         ByteStreamFetcher fetcher = fetch(new StreamDecoder(), new ByteArrayInputStream(bytes), 0);
         queue.get(i).run();
         assertEquals(0, fetcher.decodeCalls);
         assertEquals(1, consumer.cancellations);
      }
   }
}
