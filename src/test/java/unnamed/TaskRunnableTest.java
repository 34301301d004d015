package unnamed;

import static org.junit.Assert.*;

import android.widget.FrameLayout;
import expo.modules.webview.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import xyz.gartatra.client.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
   android.app.Application c = RuntimeEnvironment.getApplication();
   List<Object> log = new ArrayList<>(), expected = new ArrayList<>();
   ResultCallback callback = new ResultCallback() {
      public void onResult(Object r) { log.add(r); }
      public void onError(Object e) { log.add(e); }
   };

   static void run(Object t, int n, Object a) {
      new TaskRunnable(t, n, a).run();
   }

   <T> T expect(T o) {
      expected.add(o);
      return o;
   }

   ContentFragment fragment(FrameLayout parent) {
      var f = new ContentFragment();
      parent.addView(f.view = new android.view.View(c));
      return f;
   }

   @Test
   public void eachCode() throws Exception {
      var e = new Exception();
      var o = new CallbackOwner();
      o.callback = callback;
      var g = new GestureTracker() {
         public void dispatchGesture(GestureType t, PointerEvent p) { log.add(pendingLongPress == null && longPressTriggered && t == GestureType.LongPress ? p : t); }
      };
      g.pendingLongPress = () -> {};
      CallbackHolder ch = () -> callback;
      run((EventListener) log::add, 0, expect(new EventPayload()));
      run(ch, 3, expect(new SuccessResult()));
      run(ch, 4, new FailureHolder(expect(e)));
      run(ch, 5, expect(new ErrorResult()));
      run(callback, 6, expect(e));
      run(o, 7, expect(new CallbackResult()));
      run(callback, 8, new FailureHolder(expect(e)));
      run((CancellableTask) (d, v) -> log.add(v == Unit.INSTANCE ? d : v), 14, expect(new TaskDispatcher()));
      run((kotlin.jvm.functions.Function1<Object, Unit>) d -> log.add(d) ? Unit.INSTANCE : null, 15, expect(new android.graphics.drawable.ColorDrawable()));
      run((UpdateTarget) log::add, 18, expect(new PendingUpdate()));
      run(g, 20, expect(new PointerEvent()));
      run(expect((Runnable) () -> {}), 23, new io.github.expo.modules.v2.react.ReactJSScheduler(log::add));
      run((TypefaceTarget) log::add, 24, expect(android.graphics.Typeface.MONOSPACE));
      assertEquals(expected, log);
      var w = new DomWebView(c);
      run(new ScrollToParam(3, 4), 11, w);
      assertTrue(w.getScrollX() == 3 && w.getScrollY() == 4);
      var fu = new com.facebook.react.common.futures.SimpleSettableFuture();
      run(fu, 17, (Callable) () -> "v");
      assertEquals("v", fu.get());
      var p = new FrameLayout(c);
      var cf = fragment(p);
      var f2 = fragment(p);
      run(cf.view, 19, new SelectorState(true, true));
      assertTrue(cf.view.isPressed() && cf.view.isHovered());
      var h = new SplashHost(cf);
      run(h, 25, new SplashHandler());
      assertSame(cf.view, p.getChildAt(1));
      assertSame(h, SplashHandler.shown);
      var sv = new android.window.SplashScreenView(c);
      run(h, 26, sv);
      assertEquals(8, sv.getVisibility());
      var ops = new OperationBatch();
      for (var op : List.of(new ViewOperation(f2, ViewStateApplier.REMOVED), new ViewOperation(new ContentFragment(), 0), new ViewOperation(cf, 4)))
         ops.operations.add(new OperationEntry(op));
      run(ops, 10, p);
      assertSame(cf.view, p.getChildAt(0));
      assertEquals(4, cf.view.getVisibility());
   }

   @Test
   public void listenersQueueSlotMessages() {
      var r = new ListenerRegistry();
      r.listeners.addAll(List.of(log::add, log::add));
      var p = new EventPayload();
      run(r, 1, p);
      var q = new TaskQueue(log::add);
      q.tasks.addAll(List.of(expect(() -> {}), expect(() -> {})));
      run(q, 2, (Runnable) () -> {});
      assertThrows(ArithmeticException.class, () -> run(q, 2, (Runnable) () -> log.add(1 / 0)));
      assertEquals(List.of(p, p, expected.get(0), expected.get(1)), log);
      assertThrows(UninitializedPropertyAccessException.class, () -> run(new CallbackOwner(), 7, null));
      run(callback, 9, new Exception("m", new Throwable()));
      var e = (CallbackException) log.get(4);
      assertEquals("m", e.getMessage());
      assertNull(e.getCause());
      var l = new CountDownLatch(2);
      var slot = new java.util.concurrent.atomic.AtomicReference<Object>();
      run(slot, 16, l);
      var err = (IllegalStateException) slot.get();
      run(slot, 16, l);
      assertSame(err, slot.get());
      assertEquals(0, l.getCount());
      for (var m : List.of("{\"a\":[1]}", " [1,2] ", "  hi ", "{bad"))
         run(new MessageHandler(log::add), 12, m);
      assertEquals(List.of(Map.of("a", List.of(1)), List.of(1, 2), "  hi ", "{bad"), log.subList(5, 9));
   }

   @Test
   public void hostStartupDefaultWebView() {
      var host = new com.facebook.react.runtime.ReactHostImpl();
      var t = new PendingTask();
      var cb = new InsetsCallbacks(null);
      Callable ct = () -> t;
      run(ct, 99, cb);
      assertEquals(1, t.continuations.size());
      t.error = new Exception();
      t.complete = true;
      run(ct, 99, cb);
      assertSame(t.error, cb.error);
      run(host, 21, t);
      assertSame(t.error, host.lastError);
      assertEquals("Required value was null.", assertThrows(IllegalStateException.class, () -> run(host, 21, new PendingTask())).getMessage());
      run((Callable) () -> { throw new CancellationException(); }, 99, cb);
      assertTrue(cb.cancelled);
      run((Callable) () -> 1 / 0, 99, cb);
      assertTrue(cb.error instanceof ArithmeticException);
      var s = new ContextStartup();
      s.pendingContext = 1;
      s.exceptionHandlerHolder = new ExceptionHandlerHolder(log::add);
      run(s, 22, new StartupParams(() -> log.add(0)));
      assertTrue(log.get(1) instanceof UnsupportedOperationException);
      assertFalse(s.creatingContext);
      assertNull(s.pendingContext);
      var webHost = new ModuleHost();
      var open = new ModuleHost.Outcome();
      NativeDynamicWebViewSpec webViews = webHost.module(NativeDynamicWebViewSpec.NAME);
      webViews.open("i", "https://a.b", open);
      ModuleHost.idle();
      run(webViews, 13, "i");
      assertEquals("reject webview_cancelled {instanceId=i}", open.get());
   }
}
