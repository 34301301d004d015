// Stand-in for React Native's ReactHostImpl: the host that runs the JavaScript instance; it
// keeps and logs the errors handed to it.
package com.facebook.react.runtime;

import android.util.Log;

public class ReactHostImpl {
   public Exception lastError;

   public void g(Exception error) {
      lastError = error;
      Log.e("ReactHost", "host error", error);
   }
}
