/*
 * Defers one of many small actions as a single Runnable. The integer code given at construction
 * picks a branch in run, and that branch casts target and argument to the types it needs before
 * calling into them. Branches cover event delivery, queued task chaining, result and error
 * callbacks, view and splash updates, web view messages, React startup and task continuations.
 * Instances share no state, and each branch touches only the objects passed in. A target or
 * argument of the wrong type therefore fails with a ClassCastException only when run executes, not
 * at construction.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.window.SplashScreenView;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.runtime.ReactHostImpl;
import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager;

import expo.modules.webview.DomWebView;
import expo.modules.webview.ScrollToParam;

import io.github.expo.modules.v2.react.ReactJSScheduler;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

import xyz.gartatra.client.webview.DynamicWebViewModule;

/**
 * Instances never change after construction, so one can be posted to any executor or handler and
 * run later.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 26 have their own case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int code;
    /**
     * Receiver of the action, whose expected type depends on code: for example an EventListener
     * for 0 or a SplashHost for 25 and 26.
     */
    public final Object target;
    /**
     * Second input to the action; branches 10 and 25 check it for null and fail fast before doing
     * any work.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, code, argument, unlike the field order, so callers must
     * pass the selector in the middle.
     */
    public TaskRunnable(Object target, int code, Object argument) {
        this.code = code;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case either returns or throws, so no branch falls through into the next.
        switch (this.code) {
            case 0: {
                EventListener listener = (EventListener) this.target;
                EventPayload payload = (EventPayload) this.argument;
                listener.onEvent(payload);
                return;
            }
            case 1: {
                ListenerRegistry registry = (ListenerRegistry) this.target;
                EventPayload payload = (EventPayload) this.argument;
                // Listeners get the same payload in the registry's iteration order, and an
                // exception from one stops delivery to the rest.
                for (EventListener listener : registry.listeners) {
                    listener.onEvent(payload);
                }
                return;
            }
            case 2: {
                TaskQueue taskQueue = (TaskQueue) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    runnable.run();
                    // scheduleNext runs on both the normal and the failing path, so a throwing
                    // task does not stall the queue; the original error is still rethrown to
                    // whoever called run.
                    taskQueue.scheduleNext();
                    return;
                } catch (Throwable error) {
                    taskQueue.scheduleNext();
                    throw error;
                }
            }
            case 3: {
                // Cases 3 to 5 look up the callback through the holder at run time, then deliver a
                // success, a wrapped failure's error, or an ErrorResult.
                CallbackHolder holder = (CallbackHolder) this.target;
                SuccessResult result = (SuccessResult) this.argument;
                holder.getCallback().onResult(result);
                return;
            }
            case 4: {
                CallbackHolder holder = (CallbackHolder) this.target;
                holder.getCallback().onError(((FailureHolder) this.argument).error);
                return;
            }
            case 5: {
                CallbackHolder holder = (CallbackHolder) this.target;
                holder.getCallback().onError((ErrorResult) this.argument);
                return;
            }
            case 6: {
                ResultCallback callback = (ResultCallback) this.target;
                callback.onError(this.argument);
                return;
            }
            case 7: {
                CallbackOwner owner = (CallbackOwner) this.target;
                ResultCallback callback = owner.callback;
                // With no callback set, the result is not delivered and the uninitialized-property
                // check for "callback" is raised instead.
                if (callback != null) {
                    callback.onResult((CallbackResult) this.argument);
                    return;
                } else {
                    KotlinChecks.throwUninitializedProperty("callback");
                    throw null;
                }
            }
            case 8: {
                ResultCallback callback = (ResultCallback) this.target;
                callback.onError(((FailureHolder) this.argument).error);
                return;
            }
            case 9: {
                ResultCallback callback = (ResultCallback) this.target;
                // Only the message is carried into the CallbackException, so the original
                // exception's type and stack trace are not passed along.
                callback.onError(new CallbackException(((Exception) this.argument).getMessage()));
                return;
            }
            case 10: {
                OperationBatch batch = (OperationBatch) this.target;
                ViewGroup viewGroup = (ViewGroup) this.argument;
                // Throws a NullPointerException before any operation is applied if no ViewGroup
                // was supplied.
                Objects.requireNonNull(viewGroup);
                for (OperationEntry entry : batch.operations) {
                    ViewOperation operation = entry.operation;
                    View view = operation.owner.view;
                    // Operations whose owner has no view are skipped, and the rest get their final
                    // state applied in batch order against the same ViewGroup.
                    if (view != null) {
                        ViewStateApplier.apply(operation.finalState, view, viewGroup);
                    }
                }
                return;
            }
            case 11: {
                ScrollToParam scrollToParam = (ScrollToParam) this.target;
                DomWebView domWebView = (DomWebView) this.argument;
                DomWebView.b(scrollToParam, domWebView);
                return;
            }
            case 12: {
                MessageHandler handler = (MessageHandler) this.target;
                String message = (String) this.argument;
                // parsed starts as the raw text, so input that is neither an object nor an array
                // reaches the callback unchanged.
                Object parsed = message;
                MessageCallback callback = handler.callback;
                try {
                    // Trimming matters only for the shape check and the JSON parse, so the
                    // callback never receives the trimmed string.
                    String trimmed = StringTrimUtils.trim(message).toString();
                    // For example, " {\"a\":1} " takes the object branch, "[1,2]" takes the array
                    // branch, and "hello" takes neither and stays as it was.
                    if (StringMatchUtils.startsWith(trimmed, "{", false)) {
                        parsed = JsonConverter.toMap(new JSONObject(trimmed));
                    } else if (StringMatchUtils.startsWith(trimmed, "[", false)) {
                        parsed = JsonConverter.toList(new JSONArray(trimmed));
                    }
                } catch (Throwable error) {
                    // A parse or conversion error, such as one from the text "{oops", is caught
                    // here so the callback still fires exactly once.
                    parsed = new FailureResult(error);
                }
                // Text that fails to parse is passed on unchanged
                if (parsed instanceof FailureResult) {
                    parsed = message;
                }
                callback.invoke(parsed);
                return;
            }
            case 13: {
                DynamicWebViewModule dynamicWebViewModule = (DynamicWebViewModule) this.target;
                String host = (String) this.argument;
                DynamicWebViewModule.closeHost(dynamicWebViewModule, host);
                return;
            }
            case 14: {
                CancellableTask task = (CancellableTask) this.target;
                TaskDispatcher dispatcher = (TaskDispatcher) this.argument;
                task.resumeUndispatched(dispatcher, Unit.INSTANCE);
                return;
            }
            case 15: {
                Function1 drawableCallback = (Function1) this.target;
                drawableCallback.invoke((Drawable) this.argument);
                return;
            }
            case 16: {
                AtomicReference resultSlot = (AtomicReference) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                IllegalStateException illegalStateException = new IllegalStateException("JavaScript heap work was cancelled before it could run.");
                // Retries only while the slot is still empty. If another thread stores a value
                // first, compareAndSet fails, get is non-null, and the loop ends without
                // overwriting that value.
                while (!resultSlot.compareAndSet(null, illegalStateException) && resultSlot.get() == null) {
                }
                // The latch is released in either case, so a thread waiting on it wakes and finds
                // either this cancellation error or the earlier result in the slot.
                countDownLatch.countDown();
                return;
            }
            case 17: {
                MessageQueueThreadImpl.a((SimpleSettableFuture) this.target, (Callable) this.argument);
                return;
            }
            case 18: {
                UpdateTarget updateTarget = (UpdateTarget) this.target;
                PendingUpdate update = (PendingUpdate) this.argument;
                updateTarget.applyUpdate(update);
                return;
            }
            case 19: {
                PseudoSelectorManager.k((View) this.target, (SelectorState) this.argument);
                return;
            }
            case 20: {
                GestureTracker tracker = (GestureTracker) this.target;
                PointerEvent event = (PointerEvent) this.argument;
                // The pending long-press marker is cleared and the triggered flag set before
                // dispatch, so code reacting to the LongPress gesture already sees the updated
                // values.
                tracker.pendingLongPress = null;
                tracker.longPressTriggered = true;
                tracker.dispatchGesture(GestureType.LongPress, event);
                return;
            }
            case 21: {
                ReactHostImpl reactHostImpl = (ReactHostImpl) this.target;
                PendingTask task = (PendingTask) this.argument;
                // A task without an error is reported as a failed requirement instead of reaching
                // the host.
                Exception error = task.getError();
                if (error != null) {
                    reactHostImpl.g(error);
                    return;
                } else {
                    RequirementChecks.fail("Required value was null.");
                    return;
                }
            }
            case 22: {
                ContextStartup startup = (ContextStartup) this.target;
                StartupParams params = (StartupParams) this.argument;
                ReactMarker.logMarker(ReactMarkerConstants.REACT_CONTEXT_THREAD_END);
                synchronized (startup.stateLock) {
                    // Blocks until busy is false; an interrupt is swallowed and the wait resumes,
                    // so the loop only exits once busy is false.
                    while (startup.busy) {
                        try {
                            startup.stateLock.wait();
                        } catch (InterruptedException unused) {
                        }
                    }
                }
                // Set after the lock is released, and set back to false in the catch below
                // together with clearing pendingContext.
                startup.creatingContext = true;
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
                    ReactMarker.logMarker(ReactMarkerConstants.VM_INIT);
                    params.executorFactory.create();
                    throw new UnsupportedOperationException("ReactInstanceManager.createReactContext is unsupported. CatalystInstanceImpl has been removed.");
                } catch (Exception e) {
                    // Any Exception from create, or otherwise the UnsupportedOperationException
                    // thrown right after it, lands here; the startup flags are reset before the
                    // exception goes to the registered handler.
                    startup.creatingContext = false;
                    startup.pendingContext = null;
                    startup.exceptionHandlerHolder.handler.handleException(e);
                    return;
                }
            }
            case 23: {
                ReactJSScheduler.a((Runnable) this.target, (ReactJSScheduler) this.argument);
                return;
            }
            case 24: {
                TypefaceTarget typefaceTarget = (TypefaceTarget) this.target;
                typefaceTarget.setTypeface((Typeface) this.argument);
                return;
            }
            case 25: {
                SplashHost splashHost = (SplashHost) this.target;
                SplashHandler splashHandler = (SplashHandler) this.argument;
                // The content view is raised above its siblings before the splash-shown callback
                // runs.
                splashHost.content.requireContentView().bringToFront();
                // The handler is only checked for null here, since the splash-shown call is static
                // and receives the host, not the handler.
                Objects.requireNonNull(splashHandler);
                SplashHandler.onSplashShown(splashHost);
                return;
            }
            case 26: {
                SplashHost splashHost = (SplashHost) this.target;
                ViewGroup viewGroup = (ViewGroup) this.argument;
                // Below Android 12 (API level S) the host's content removes the splash; from S on,
                // the argument must be a SplashScreenView and removes itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    splashHost.content.removeSplash();
                    return;
                } else {
                    ((SplashScreenView) viewGroup).remove();
                    return;
                }
            }
            default: {
                Callable callable = (Callable) this.target;
                InsetsCallbacks insetsCallbacks = (InsetsCallbacks) this.argument;
                // The same continuation, tied to insetsCallbacks, is used whichever of the two
                // paths below is taken.
                TaskContinuation continuation = new TaskContinuation(insetsCallbacks, 0);
                try {
                    // The callable must return a PendingTask. A CancellationException marks the
                    // callbacks cancelled, and any other Exception, including a ClassCastException
                    // from a wrong return type or one thrown by onCompleted, is stored as their
                    // error, so nothing escapes run.
                    PendingTask task = (PendingTask) callable.call();
                    // Holding task.lock across the completion check and the add makes the two
                    // steps atomic with respect to any code that takes the same lock.
                    synchronized (task.lock) {
                        // Run now if already finished, otherwise queue until completion
                        if (!task.complete) {
                            task.continuations.add(continuation);
                        } else {
                            continuation.onCompleted(task);
                        }
                    }
                    return;
                } catch (CancellationException unused) {
                    insetsCallbacks.setCancelled();
                    return;
                } catch (Exception e) {
                    insetsCallbacks.setError(e);
                    return;
                }
            }
        }
    }
}
