package xyz.gartatra.client.screenshot

import android.os.Handler
import android.os.Looper
import android.view.WindowManager

import com.facebook.react.bridge.ReactApplicationContext

import unnamed.ReactModuleName

import xyz.gartatra.client.NativeScreenshotProtectionSpec

@ReactModuleName(name = ScreenshotProtectionModule.NAME)
internal class ScreenshotProtectionModule(
  reactContext: ReactApplicationContext
) : NativeScreenshotProtectionSpec(reactContext) {

  private val mainHandler = Handler(Looper.getMainLooper())

  /**
   * True only while FLAG_SECURE on the window was added by this module. It is read and written
   * only inside runnables posted to mainHandler.
   */
  private var didAddSecureFlag = false

  override fun getName(): String = NAME

  // On Android, enabling maps to FLAG_SECURE on the current activity window.
  // FLAG_SECURE both blanks screenshots and excludes the window from screen
  // recording / the recents thumbnail.
  override fun setEnabled(enabled: Boolean) {
    // Window flags are changed on the main thread. If there is no current activity or window when
    // the runnable runs, the call is dropped, not retried.
    mainHandler.post { applySetEnabled(this, enabled) }
  }

  // FLAG_SECURE is an additive flag on the shared activity
  // window. Only clear it when *we* set it (via `didAddSecureFlag`), so disabling
  // screenshot protection does not silently strip FLAG_SECURE that the host app (or
  // another native module) added for its own purposes.
  companion object {
    const val NAME = "DynamicClientScreenshotProtection"

    private fun applySetEnabled(module: ScreenshotProtectionModule, enabled: Boolean) {
      val activity = module.reactApplicationContext.getCurrentActivity() ?: return
      val window = activity.window ?: return
      if (enabled) {
        // Don't claim FLAG_SECURE that was already set, so a later disable
        // knows not to strip a flag that isn't ours.
        if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0) return
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        module.didAddSecureFlag = true
      } else if (module.didAddSecureFlag) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        module.didAddSecureFlag = false
      }
    }
  }
}
