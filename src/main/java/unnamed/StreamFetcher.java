/*
 * Base for producers that read a local source on an executor and decode it into a buffer-backed
 * result. fetch tags the request context, wraps the work in a runnable, registers a callback for
 * it and queues it. Subclasses supply decode and the cache key. decodeStream runs a stream through
 * the configured decoder and closes the stream on both success and failure.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.Executor;

public abstract class StreamFetcher implements ResultProducer {
   public final Executor executor;
   public final DecodeConfig decodeConfig;

   public StreamFetcher(Executor executor, DecodeConfig decodeConfig) {
      this.executor = executor;
      this.decodeConfig = decodeConfig;
   }

   @Override
   public final void fetch(ResultConsumer consumer, RequestContext context) {
      RequestObserver observer = context.observer;
      FetchRequest request = context.request;
      context.setOrigin("local", "fetch");
      FetchRunnable runnable = new FetchRunnable(this, consumer, observer, context, this.getCacheKey(), request, observer, context);
      // The callback is attached before the runnable reaches the executor, so it is registered
      // before the work can start.
      context.addCallback(new CancellationRunnable(3, runnable));
      this.executor.execute(runnable);
   }

   public abstract DecodeResult decode(FetchRequest request) throws IOException;

   public abstract String getCacheKey();

   public final DecodeResult decodeStream(InputStream stream, int size) throws IOException {
      BufferReference reference = null;

      DecodeResult result;
      try {
         // A size of zero or less means none was given. Otherwise the size goes straight to the
         // output stream, so 4096 gives new DecodeStream(buffer, 4096).
         if(size <= 0) {
            // A null stream throws NullPointerException here, before a buffer is taken.
            DecodeConfig config = this.decodeConfig;
            Objects.requireNonNull(stream);
            // no size given: start from the first configured buffer size
            DecodeStream output = new DecodeStream(config.buffer, config.buffer.sizes[0]);
            DecodedBuffer decoded;

            try {
               config.decoder.decode(stream, output);
               decoded = output.toBuffer();
            } finally {
               output.close();
            }
            reference = BufferReference.wrap(decoded);
         } else {
            DecodeConfig config = this.decodeConfig;
            Objects.requireNonNull(stream);
            DecodeStream output = new DecodeStream(config.buffer, size);
            DecodedBuffer decoded;

            try {
               config.decoder.decode(stream, output);
               decoded = output.toBuffer();
            } finally {
               output.close();
            }
            reference = BufferReference.wrap(decoded);
         }

         result = new DecodeResult(reference);
      } catch (Throwable e) {
         // If decoding failed before wrap, reference is still null here. Both the stream and the
         // reference are released before the error is rethrown.
         IoUtils.closeQuietly(stream);
         BufferReference.closeQuietly(reference);
         throw e;
      }

      IoUtils.closeQuietly(stream);
      // On success the stream and this method's reference are closed only after the result has
      // been built from it.
      reference.close();
      return result;
   }
}
