// Stand-in for React Native's WritableArray: a JavaScript array built by native code.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface WritableArray {
   ArrayList<Object> toArrayList();
}
