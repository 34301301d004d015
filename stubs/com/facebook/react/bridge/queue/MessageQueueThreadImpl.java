// Stand-in for React Native's MessageQueueThreadImpl: runs a callable for a waiting caller.
package com.facebook.react.bridge.queue;

import com.facebook.react.common.futures.SimpleSettableFuture;

import java.util.concurrent.Callable;

public final class MessageQueueThreadImpl {
   private MessageQueueThreadImpl() {
   }

   @SuppressWarnings("unchecked")
   public static void a(SimpleSettableFuture future, Callable callable) {
      try {
         future.set(callable.call());
      } catch (Exception e) {
         future.setException(e);
      }
   }
}
