// Stand-in for React Native's JavaScriptExecutorFactory: makes the JavaScript engine's executor.
package com.facebook.react.bridge;

public interface JavaScriptExecutorFactory {
   /**
    * Returns Object, while React Native's create returns a JavaScriptExecutor.
    */
   Object create() throws Exception;
}
