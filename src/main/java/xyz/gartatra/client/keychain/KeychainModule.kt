/*
 * Gives JavaScript promise-based access to EC key pairs in the Android Keystore: generating them,
 * checking for them, reading their public keys, signing with them and deleting them. Key creation
 * and signing go through KeystoreKeyManager; the other operations read or delete entries in the
 * keystore it loads. Failures reject with code ERR_KEYCHAIN and the exception message. isAvailable
 * is the exception, as it answers false instead of rejecting.
 */
package xyz.gartatra.client.keychain

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext

import java.security.KeyStore

import unnamed.KeystoreKeyManager
import unnamed.ReactModuleName

import xyz.gartatra.client.NativeKeychainSpec

// Keychain operations backed by the Android Keystore. Public keys are returned
// as base64url-encoded uncompressed EC points.
@ReactModuleName(name = KeychainModule.NAME)
internal class KeychainModule(
    reactContext: ReactApplicationContext
) : NativeKeychainSpec(reactContext) {

  /**
   * One manager instance serves every call; generateKeyPair and sign go through it, while the
   * other operations use the keystore it loads.
   */
  private val keyManager = KeystoreKeyManager()

  override fun getName(): String = NAME

  override fun isAvailable(promise: Promise) {
    try {
      val context: Context = reactApplicationContext
      val available = try {
        // Loading the AndroidKeyStore with a null parameter is the real probe: if it throws, the
        // inner catch answers false, and the outer catch also answers false rather than rejecting.
        KeyStore.getInstance("AndroidKeyStore").load(null)
        // StrongBox support is queried but not required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
        }
        true
      } catch (_: Exception) {
        false
      }
      promise.resolve(available)
    } catch (_: Exception) {
      promise.resolve(false)
    }
  }

  override fun generateKeyPair(key: String, promise: Promise) {
    try {
      val publicKey = keyManager.generateKeyPair(key)
      promise.resolve(Arguments.createMap().apply {
        putString("publicKey", publicKey)
      })
    } catch (e: Exception) {
      promise.reject("ERR_KEYCHAIN", "Failed to generate key pair: ${e.message}", e)
    }
  }

  override fun hasKey(key: String, promise: Promise) {
    try {
      promise.resolve(keyManager.loadKeyStore().containsAlias(key))
    } catch (e: Exception) {
      promise.reject("ERR_KEYCHAIN", "Failed to check key: ${e.message}", e)
    }
  }

  override fun getPublicKey(key: String, promise: Promise) {
    try {
      // No protection parameter is passed; an absent alias or an entry that is not a private-key
      // entry resolves null instead of rejecting.
      val entry = keyManager.loadKeyStore().getEntry(key, null)
      val publicKey = if (entry is KeyStore.PrivateKeyEntry) {
        val spki = entry.certificate.publicKey.encoded
        // SubjectPublicKeyInfo wraps the 65-byte uncompressed point
        // (0x04 || X || Y) as the final bytes of the structure.
        val point = spki.copyOfRange(spki.size - 65, spki.size)
        // Example: the 65 point bytes become 87 URL-safe characters, with no trailing '=' and no
        // line breaks.
        Base64.encodeToString(point, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
      } else {
        null
      }
      if (publicKey == null) {
        promise.resolve(null)
      } else {
        promise.resolve(Arguments.createMap().apply {
          putString("publicKey", publicKey)
        })
      }
    } catch (e: Exception) {
      promise.reject("ERR_KEYCHAIN", "Failed to get public key: ${e.message}", e)
    }
  }

  override fun sign(key: String, payload: String, promise: Promise) {
    try {
      // The payload must use the same base64url flags; input that fails to decode throws and is
      // rejected as ERR_KEYCHAIN.
      val bytes = Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
      val signature = keyManager.sign(key, bytes)
      promise.resolve(Arguments.createMap().apply {
        putString("signature", signature)
      })
    } catch (e: Exception) {
      promise.reject("ERR_KEYCHAIN", "Failed to sign: ${e.message}", e)
    }
  }

  override fun deleteKey(key: String, promise: Promise) {
    try {
      val keyStore = keyManager.loadKeyStore()
      keyStore.deleteEntry(key)
      promise.resolve(null)
    } catch (e: Exception) {
      promise.reject("ERR_KEYCHAIN", "Failed to delete key: ${e.message}", e)
    }
  }

  companion object {
    const val NAME = "DynamicClientKeychain"
  }
}
