/*
 * Hosts native modules for Robolectric tests. It builds a set-up Activity and a
 * ReactApplicationContext around it, records every device event sent to JavaScript as a string,
 * and hands out modules by name from DynamicClientPackage. Outcome is the Promise passed to module
 * methods, and idle runs whatever a module posted to the main looper.
 */
package xyz.gartatra.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

public class ModuleHost {
   /**
    * setup() takes the activity through create, start and resume, so modules see a live foreground
    * activity.
    */
   public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
   public final ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
   public final List<String> events = new ArrayList<>();

   public ModuleHost() {
      context.setCurrentActivity(activity);
      // Each emitted event is stored as "name data", with data in its toString form; a map
      // therefore appears as its HashMap text.
      context.setJSModule(RCTDeviceEventEmitter.class, (name, data) -> events.add(name + " " + data));
   }

   @SuppressWarnings("unchecked")
   public <T> T module(String name) {
      // The cast is unchecked, so asking for the wrong type only fails with ClassCastException
      // where the caller assigns the result.
      return (T) new DynamicClientPackage().getModule(name, context);
   }

   /**
    * Runs the tasks already queued on the main looper, such as work a module posted there, before
    * the test checks the results.
    */
   public static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** A promise that keeps how it was settled: "resolve <value>" or "reject <code> <userInfo>". */
   public static class Outcome implements Promise {
      /**
       * Keeps every settle, so a second resolve or reject shows up instead of being lost.
       */
      final List<String> settled = new ArrayList<>();

      public void resolve(Object value) { settled.add("resolve " + value); }
      /**
       * Keeps only the code; the message is dropped, as is the throwable in the next overload.
       */
      public void reject(String code, String message) { settled.add("reject " + code); }
      public void reject(String code, String message, Throwable e) { settled.add("reject " + code); }
      public void reject(String code, String message, WritableMap info) { settled.add("reject " + code + " " + info); }

      public String get() {
         // A single settle gives its own string. Anything else gives the list form, for example
         // "[]" or "[resolve a, reject X]".
         return settled.size() == 1 ? settled.get(0) : settled.toString();
      }
   }
}
