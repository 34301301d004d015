// Stand-in for React Native's WritableMap: a JavaScript object built by native code.
package com.facebook.react.bridge;

/**
 * Lacks putInt, putDouble, putBoolean and the other setters of React Native's WritableMap.
 */
public interface WritableMap extends ReadableMap {
   void putString(String key, String value);

   void putNull(String key);

   void putMap(String key, ReadableMap value);

   void putArray(String key, WritableArray value);
}
