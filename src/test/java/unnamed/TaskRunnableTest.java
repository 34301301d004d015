/*
 * Drives TaskRunnable, a single Runnable whose integer code decides what run does with its target
 * and argument. Depending on the code it forwards a value to a listener or callback, changes a
 * view, completes a future or continues a startup task. Most codes are checked through assertLogs,
 * which clears the shared log, runs the task once and expects exactly one entry. Codes that act on
 * views, futures or host objects are checked on those objects directly. Robolectric supplies real
 * Android views and lets the test change the SDK level.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.window.SplashScreenView;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.runtime.ReactHostImpl;
import expo.modules.webview.DomWebView;
import expo.modules.webview.ScrollToParam;
import io.github.expo.modules.v2.react.ReactJSScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
   Application context = RuntimeEnvironment.getApplication();
   List<Object> log = new ArrayList<>();
   ResultCallback callback = new ResultCallback() {
      public void onResult(Object result) { log.add(result); }
      public void onError(Object error) { log.add(error); }
   };

   /**
    * Builds and runs a task on the calling thread. Every assertion relies on run having finished
    * its effects before it returns.
    */
   static void run(Object target, int code, Object argument) {
      new TaskRunnable(target, code, argument).run();
   }

   /**
    * Expects exactly one log entry, equal to expected. The code goes into the failure message so a
    * failing case can be identified.
    */
   void assertLogs(Object target, int code, Object argument, Object expected) {
      log.clear();
      run(target, code, argument);
      assertEquals("code " + code, List.of(expected), log);
   }

   /**
    * Shorthand for codes that pass their argument through unchanged.
    */
   void assertLogs(Object target, int code, Object argument) {
      assertLogs(target, code, argument, argument);
   }

   /**
    * Gives the fragment a real view and adds it to parent in call order, so later tests can check
    * child positions after splash and batch operations.
    */
   ContentFragment fragment(FrameLayout parent) {
      var fragment = new ContentFragment();
      fragment.view = new View(context);
      parent.addView(fragment.view);
      return fragment;
   }

   @Test
   public void eachCode() throws Exception {
      var error = new Exception();
      var owner = new CallbackOwner();
      owner.callback = callback;
      CallbackHolder holder = () -> callback;
      assertLogs((EventListener) log::add, 0, new EventPayload());
      assertLogs(holder, 3, new SuccessResult());
      // Codes 4 and 8 unwrap a FailureHolder and log the error inside it, not the holder.
      assertLogs(holder, 4, new FailureHolder(error), error);
      assertLogs(holder, 5, new ErrorResult());
      assertLogs(callback, 6, error);
      assertLogs(owner, 7, new CallbackResult());
      assertLogs(callback, 8, new FailureHolder(error), error);
      // The lambda logs resumedOn when it receives Unit.INSTANCE and logs the value otherwise.
      // Code 14 must bring the TaskDispatcher argument to the log through one of those paths.
      assertLogs((CancellableTask) (resumedOn, value) -> log.add(value == Unit.INSTANCE ? resumedOn : value), 14, new TaskDispatcher());
      assertLogs((Function1<Object, Unit>) invoked -> log.add(invoked) ? Unit.INSTANCE : null, 15, new ColorDrawable());
      assertLogs((UpdateTarget) log::add, 18, new PendingUpdate());
      var tracker = new GestureTracker() {
         public void dispatchGesture(GestureType type, PointerEvent event) {
            // The event is logged only when no long press is pending, a long press has triggered
            // and the type is LongPress; otherwise the type is logged. Getting the PointerEvent
            // back therefore shows that code 20 cleared pendingLongPress, set longPressTriggered
            // and dispatched LongPress.
            log.add(pendingLongPress == null && longPressTriggered && type == GestureType.LongPress ? event : type);
         }
      };
      // A pending long press is set up front so the test can see code 20 clear it.
      tracker.pendingLongPress = () -> {};
      assertLogs(tracker, 20, new PointerEvent());
      Runnable scheduled = () -> {};
      // The scheduler's callback logs what it receives. The expected entry is therefore the target
      // Runnable handed over by code 23, not the scheduler.
      assertLogs(scheduled, 23, new ReactJSScheduler(log::add), scheduled);
      assertLogs((TypefaceTarget) log::add, 24, Typeface.MONOSPACE);
      var webView = new DomWebView(context);
      // Code 11 scrolls the web view passed as argument to the x and y held by the target.
      run(new ScrollToParam(3, 4), 11, webView);
      assertEquals(3, webView.getScrollX());
      assertEquals(4, webView.getScrollY());
      var future = new SimpleSettableFuture();
      // Code 17 calls the Callable and sets its result on the future.
      run(future, 17, (Callable) () -> "v");
      assertEquals("v", future.get());
      var parent = new FrameLayout(context);
      var content = fragment(parent);
      var removed = fragment(parent);
      // Code 19 applies both flags of the selector state to the view.
      run(content.view, 19, new SelectorState(true, true));
      assertTrue(content.view.isPressed());
      assertTrue(content.view.isHovered());
      var splashHost = new SplashHost(content);
      run(splashHost, 25, new SplashHandler());
      // The content view was added first and is now at index 1, after the other fragment's view,
      // so code 25 moved it to the top of the parent.
      assertSame(content.view, parent.getChildAt(1));
      var systemSplash = new SplashScreenView(context);
      run(splashHost, 26, systemSplash);
      // Passing a SplashScreenView to code 26 hides it with GONE.
      assertEquals(View.GONE, systemSplash.getVisibility());
      var splash = new View(context);
      parent.addView(splash);
      content.splashView = splash;
      // With a null argument, code 26 takes a branch chosen by SDK level. SDK_INT is forced to 30
      // and restored in finally so that other tests see the real value. The splash view held by
      // the fragment must then be detached.
      int sdk = Build.VERSION.SDK_INT;
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
      try {
         run(splashHost, 26, null);
      } finally {
         ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
      }
      assertNull(splash.getParent());
      var batch = new OperationBatch();
      // The batch removes the first fragment's view, sets VISIBLE on a fragment that has no view
      // assigned, and sets content to INVISIBLE. The middle entry must not stop the rest from
      // being applied.
      for (var operation : List.of(new ViewOperation(removed, ViewStateApplier.REMOVED), new ViewOperation(new ContentFragment(), View.VISIBLE), new ViewOperation(content, View.INVISIBLE))) {
         batch.operations.add(new OperationEntry(operation));
      }
      run(batch, 10, parent);
      // With the other fragment's view removed, content is the only child left, at index 0.
      assertSame(content.view, parent.getChildAt(0));
      assertEquals(View.INVISIBLE, content.view.getVisibility());
   }

   @Test
   public void listenersQueueSlotMessages() {
      var registry = new ListenerRegistry();
      // Code 1 gives the payload to every registered listener in order, so two listeners produce
      // two entries.
      registry.listeners.addAll(List.of(log::add, log::add));
      var payload = new EventPayload();
      run(registry, 1, payload);
      assertEquals(List.of(payload, payload), log);
      log.clear();
      var queue = new TaskQueue(log::add);
      Runnable first = () -> {};
      Runnable second = () -> {};
      queue.tasks.addAll(List.of(first, second));
      // Across both runs of code 2, only the two queued tasks are logged. The ArithmeticException
      // from the second argument shows that the argument is run and its exception escapes run.
      run(queue, 2, (Runnable) () -> {});
      assertThrows(ArithmeticException.class, () -> run(queue, 2, (Runnable) () -> log.add(1 / 0)));
      assertEquals(List.of(first, second), log);
      // Code 7 reads the owner's unset callback, and Kotlin's UninitializedPropertyAccessException
      // escapes instead of being reported.
      assertThrows(UninitializedPropertyAccessException.class, () -> run(new CallbackOwner(), 7, null));
      log.clear();
      // Code 9 reports a CallbackException that keeps the message but drops the cause.
      run(callback, 9, new Exception("m", new Throwable()));
      var reported = (CallbackException) log.get(0);
      assertEquals("m", reported.getMessage());
      assertNull(reported.getCause());
      var latch = new CountDownLatch(2);
      var slot = new AtomicReference<Object>();
      // Code 16 stores an IllegalStateException in the slot and counts the latch down. A second
      // run counts down again but leaves the first exception in place.
      run(slot, 16, latch);
      var cancelled = (IllegalStateException) slot.get();
      run(slot, 16, latch);
      assertSame(cancelled, slot.get());
      assertEquals(0, latch.getCount());
      // Code 12 turns JSON objects and arrays into maps and lists, even with surrounding spaces.
      // Other text, including malformed JSON, passes through untouched. Index 0 still holds the
      // CallbackException, hence subList(1, 5).
      for (var message : List.of("{\"a\":[1]}", " [1,2] ", "  hi ", "{bad")) {
         run(new MessageHandler(log::add), 12, message);
      }
      assertEquals(List.of(Map.of("a", List.of(1)), List.of(1, 2), "  hi ", "{bad"), log.subList(1, 5));
   }

   @Test
   public void hostStartupAndDefaultCode() {
      var host = new ReactHostImpl();
      var task = new PendingTask();
      var insets = new InsetsCallbacks(null);
      Callable<PendingTask> returnsTask = () -> task;
      // Code 99 calls the Callable. While the returned task is incomplete, it attaches one
      // continuation. Once the task is complete with an error, a rerun copies that error to the
      // insets callbacks.
      run(returnsTask, 99, insets);
      assertEquals(1, task.continuations.size());
      task.error = new Exception();
      task.complete = true;
      run(returnsTask, 99, insets);
      assertSame(task.error, insets.error);
      // Code 21 records the task's error on the host. A task without an error fails with Kotlin's
      // null-check message.
      run(host, 21, task);
      assertSame(task.error, host.lastError);
      assertEquals("Required value was null.", assertThrows(IllegalStateException.class, () -> run(host, 21, new PendingTask())).getMessage());
      // A CancellationException from the Callable marks the callbacks cancelled, and any other
      // exception is stored as their error.
      run((Callable<Object>) () -> { throw new CancellationException(); }, 99, insets);
      assertTrue(insets.cancelled);
      run((Callable<Object>) () -> 1 / 0, 99, insets);
      assertTrue(insets.error instanceof ArithmeticException);
      var startup = new ContextStartup();
      startup.pendingContext = 1;
      startup.exceptionHandlerHolder = new ExceptionHandlerHolder(log::add);
      // With a context pending, code 22 delivers an UnsupportedOperationException to the exception
      // handler after the params' callback has logged. It also resets startup, so creatingContext
      // ends false and pendingContext null.
      run(startup, 22, new StartupParams(() -> log.add(0)));
      assertTrue(log.get(1) instanceof UnsupportedOperationException);
      assertFalse(startup.creatingContext);
      assertNull(startup.pendingContext);
   }
}
