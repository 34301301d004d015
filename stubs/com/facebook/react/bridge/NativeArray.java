// Stand-in for React Native's NativeArray: the array that Arguments makes, kept as a Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class NativeArray implements WritableArray {
   final List<Object> values = new ArrayList<>();

   @Override
   public ArrayList<Object> toArrayList() {
      ArrayList<Object> list = new ArrayList<>();
      values.forEach(value -> list.add(toJava(value)));
      return list;
   }

   static Object toJava(Object value) {
      if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
      if (value instanceof WritableArray) return ((WritableArray) value).toArrayList();
      return value;
   }

   @Override
   public String toString() {
      return toArrayList().toString();
   }
}
