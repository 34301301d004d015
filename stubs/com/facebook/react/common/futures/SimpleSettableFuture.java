// Stand-in for React Native's SimpleSettableFuture: a value or an exception set once, awaited.
package com.facebook.react.common.futures;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class SimpleSettableFuture<T> {
   private final CountDownLatch done = new CountDownLatch(1);
   private T value;
   private Exception exception;

   public void set(T value) {
      // A second set quietly overwrites the value here, while React Native's SimpleSettableFuture
      // throws on a second set.
      this.value = value;
      done.countDown();
   }

   public void setException(Exception exception) {
      this.exception = exception;
      done.countDown();
   }

   public T get() throws InterruptedException, ExecutionException {
      done.await();
      if (exception != null) throw new ExecutionException(exception);
      return value;
   }
}
