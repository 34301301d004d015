/*
 * Reports the SDK version to JavaScript as a map with the single key sdkVersion. getManifest is
 * synchronous, takes no promise and builds a new map on every call.
 */
package xyz.gartatra.client.manifest

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap

import unnamed.ReactModuleName

import xyz.gartatra.client.NativeReactNativeManifestSpec

@ReactModuleName(name = ReactNativeManifestModule.NAME)
internal class ReactNativeManifestModule(
  reactContext: ReactApplicationContext
) : NativeReactNativeManifestSpec(reactContext) {

  override fun getName(): String = NAME

  override fun getManifest(): WritableMap = Arguments.createMap().apply {
    putString(SDK_VERSION_KEY, SDK_VERSION)
  }

  companion object {
    const val NAME = "DynamicClientManifest"
    private const val SDK_VERSION_KEY = "sdkVersion"
    private const val SDK_VERSION = "1.46.0"
  }
}
