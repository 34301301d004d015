// Stand-in for React Native's ReactMarker: logs a start-up marker.
package com.facebook.react.bridge;

import android.util.Log;

public final class ReactMarker {
   private ReactMarker() {
   }

   public static void logMarker(ReactMarkerConstants marker) {
      // Only writes a verbose log, while React Native hands the marker to its marker listeners.
      Log.v("ReactMarker", marker.name());
   }
}
