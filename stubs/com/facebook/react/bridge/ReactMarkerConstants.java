// Stand-in for React Native's ReactMarkerConstants: the start-up markers that are logged.
package com.facebook.react.bridge;

/**
 * Holds only two of React Native's many markers.
 */
public enum ReactMarkerConstants {
   REACT_CONTEXT_THREAD_END,
   VM_INIT
}
