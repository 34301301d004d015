package xyz.gartatra.client.icloud

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext

import unnamed.ReactModuleName

import xyz.gartatra.client.NativeICloudBackupSpec

// No-op stand-in for the iOS-only iCloud backup. On Android iCloud does not
// exist, so `isAuthenticated` is a constant `false` and `saveBackup` always
// rejects with a descriptive error.
@ReactModuleName(name = ICloudBackupModule.NAME)
internal class ICloudBackupModule(
    reactContext: ReactApplicationContext
) : NativeICloudBackupSpec(reactContext) {

  override fun getName(): String = NAME

  override fun isAuthenticated(containerIdentifier: String, promise: Promise) {
    // Resolves instead of rejecting, so JS can probe without error handling. The container
    // identifier is ignored.
    promise.resolve(false)
  }

  override fun saveBackup(containerIdentifier: String, backupJson: String, promise: Promise) {
    // Rejects on every call with ERROR_UNSUPPORTED as the code, which JS can match without parsing
    // the message.
    promise.reject(ERROR_UNSUPPORTED, "iCloud backup is not available on Android.")
  }

  companion object {
    const val NAME = "DynamicClientICloudBackup"
    const val ERROR_UNSUPPORTED = "icloud_unsupported"
  }
}
