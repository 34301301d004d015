// Stand-in for React Native's ReadableMap: a JavaScript object handed to native code.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
   /**
    * Only toHashMap; React Native's ReadableMap also has typed getters.
    */
   HashMap<String, Object> toHashMap();
}
