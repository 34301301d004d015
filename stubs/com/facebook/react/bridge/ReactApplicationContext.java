// Stand-in for React Native's ReactApplicationContext: the app's context as the modules see it,
// with the current activity and the JavaScript modules that the host (the example, a test) sets.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
   private final Map<Class<?>, Object> jsModules = new HashMap<>();
   private Activity currentActivity;

   public ReactApplicationContext(Context base) {
      super(base);
   }

   public Activity getCurrentActivity() {
      return currentActivity;
   }

   public void setCurrentActivity(Activity activity) {
      currentActivity = activity;
   }

   public <T> T getJSModule(Class<T> type) {
      return type.cast(jsModules.get(type));
   }

   /**
    * React Native has no such setter: its getJSModule reaches the running JavaScript instance.
    * Here a type that was never set gives null.
    */
   public <T> void setJSModule(Class<T> type, T module) {
      jsModules.put(type, module);
   }
}
