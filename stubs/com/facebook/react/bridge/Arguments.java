// Stand-in for React Native's Arguments: makes the maps and arrays that cross to JavaScript.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class Arguments {
   private Arguments() {
   }

   public static WritableMap createMap() {
      return new NativeMap();
   }

   public static WritableMap fromBundle(Bundle bundle) {
      NativeMap map = new NativeMap();
      for (String key : bundle.keySet()) {
         Object value = bundle.get(key);
         // Passes any other value through as is, while React Native converts lists and arrays to
         // arrays and throws on types it can't carry.
         map.values.put(key, value instanceof Bundle ? fromBundle((Bundle) value) : value);
      }
      return map;
   }

   public static WritableMap makeNativeMap(Map<String, Object> source) {
      NativeMap map = new NativeMap();
      source.forEach((key, value) -> map.values.put(key, toNative(value)));
      return map;
   }

   public static WritableArray makeNativeArray(List<?> source) {
      NativeArray array = new NativeArray();
      source.forEach(value -> array.values.add(toNative(value)));
      return array;
   }

   @SuppressWarnings("unchecked")
   private static Object toNative(Object value) {
      if (value instanceof Map) return makeNativeMap((Map<String, Object>) value);
      if (value instanceof List) return makeNativeArray((List<?>) value);
      return value;
   }
}
