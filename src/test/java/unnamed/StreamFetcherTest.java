package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import org.junit.Test;

public class StreamFetcherTest {
    static class C implements ResultConsumer {
        DecodeResult r;
        Throwable e;
        boolean c;
        public void onResult(DecodeResult x) { r = x; }
        public void onFailure(Throwable x) { e = x; }
        public void onCancellation() { c = true; }
    }

    static class F extends StreamFetcher {
        InputStream in;
        int size, calls;
        F(List<Runnable> q, StreamDecoder d, InputStream in, int size) {
            super(q::add, new DecodeConfig(new DecodeBuffer(4, 16), d));
            this.in = in;
            this.size = size;
        }
        public DecodeResult decode(FetchRequest r) throws IOException { calls++; return decodeStream(in, size); }
        public String getCacheKey() { return "k"; }
    }

    byte[] b = "0123456789".getBytes();
    List<Runnable> q = new ArrayList<>();
    C c = new C();
    RequestContext x = new RequestContext(null, new FetchRequest());

    F fetch(StreamDecoder d, InputStream in, int size) {
        F f = new F(q, d, in, size);
        f.fetch(c, x);
        return f;
    }

    @Test
    public void fetchDeliversBytesOnExecutor() {
        for (int n : new int[] {10, 0}) {
            q.clear();
            c = new C();
            F f = fetch(new StreamDecoder(), new ByteArrayInputStream(b), n);
            assertNull(c.r);
            q.get(0).run();
            DecodedBuffer d = c.r.reference.buffer;
            assertArrayEquals(b, Arrays.copyOf(d.bytes, d.size));
            // the result's own reference keeps the array out of the pool until it is closed
            DecodeBuffer p = f.decodeConfig.buffer;
            assertNotSame(d.bytes, p.get(16));
            c.r.close();
            assertSame(d.bytes, p.get(16));
        }
    }

    @Test
    public void decoderFailureClosesStreamAndReachesConsumer() {
        boolean[] closed = {false};
        IOException io = new IOException();
        InputStream in = new ByteArrayInputStream(b) { public void close() { closed[0] = true; } };
        fetch(new StreamDecoder() { public void decode(InputStream s, DecodeStream o) throws IOException { throw io; } }, in, 0);
        q.get(0).run();
        assertSame(io, c.e);
        assertNull(c.r);
        assertTrue(closed[0]);
    }

    @Test
    public void cancelledBeforeRunDecodesNothing() {
        F f = fetch(new StreamDecoder(), new ByteArrayInputStream(b), 0);
        x.cancel();
        assertTrue(c.c);
        q.get(0).run();
        assertEquals(0, f.calls);
        assertNull(c.r);
    }
}
