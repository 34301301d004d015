// Stand-in for React Native's BaseReactPackage: React Native asks it for each module by name.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public abstract class BaseReactPackage {
   /**
    * React Native's BaseReactPackage also requires getReactModuleInfoProvider, which this class
    * lacks.
    */
   public abstract NativeModule getModule(String name, ReactApplicationContext reactContext);
}
