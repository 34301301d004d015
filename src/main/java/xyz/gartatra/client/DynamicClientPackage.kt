/*
 * Registers the app's native modules with React Native and builds each one from its name when
 * asked.
 */
package xyz.gartatra.client

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

import xyz.gartatra.client.icloud.ICloudBackupModule
import xyz.gartatra.client.keychain.KeychainModule
import xyz.gartatra.client.manifest.ReactNativeManifestModule
import xyz.gartatra.client.screenshot.ScreenshotProtectionModule
import xyz.gartatra.client.webview.DynamicWebViewModule

// React Native asks this package for each module by the NAME that JavaScript uses.
class DynamicClientPackage : BaseReactPackage() {

  /**
   * Each call builds a new module for the context. Names not listed give null, which tells React
   * Native that this package does not provide that module.
   */
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    when (name) {
      DynamicWebViewModule.NAME -> DynamicWebViewModule(reactContext)
      KeychainModule.NAME -> KeychainModule(reactContext)
      ReactNativeManifestModule.NAME -> ReactNativeManifestModule(reactContext)
      ScreenshotProtectionModule.NAME -> ScreenshotProtectionModule(reactContext)
      ICloudBackupModule.NAME -> ICloudBackupModule(reactContext)
      else -> null
    }
}
