// Stand-in for Expo's ReactJSScheduler: runs work on the executor of React's JavaScript thread.
package io.github.expo.modules.v2.react;

import java.util.concurrent.Executor;

public final class ReactJSScheduler {
   public final Executor executor;

   public ReactJSScheduler(Executor executor) {
      this.executor = executor;
   }

   public static void a(Runnable runnable, ReactJSScheduler scheduler) {
      scheduler.executor.execute(runnable);
   }
}
