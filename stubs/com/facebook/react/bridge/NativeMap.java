// Stand-in for React Native's NativeMap: the map that Arguments makes, kept as a Java map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class NativeMap implements WritableMap {
   final Map<String, Object> values = new HashMap<>();

   @Override
   public void putString(String key, String value) {
      values.put(key, value);
   }

   @Override
   public void putNull(String key) {
      values.put(key, null);
   }

   @Override
   public void putMap(String key, ReadableMap value) {
      // Stores any ReadableMap by reference, while React Native's writable map accepts only its
      // own native maps.
      values.put(key, value);
   }

   @Override
   public void putArray(String key, WritableArray value) {
      values.put(key, value);
   }

   @Override
   public HashMap<String, Object> toHashMap() {
      HashMap<String, Object> map = new HashMap<>();
      values.forEach((key, value) -> map.put(key, NativeArray.toJava(value)));
      return map;
   }

   @Override
   public String toString() {
      return toHashMap().toString();
   }
}
