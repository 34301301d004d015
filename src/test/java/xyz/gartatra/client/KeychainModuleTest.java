/*
 * Exercises the keychain native module against the in-memory AndroidKeyStore provider. Each test
 * passes one module call a fresh Outcome and compares the string that call settled with. The
 * signing test then checks the returned signature with SunEC, using the public key read back from
 * the keystore under the same alias.
 */
package xyz.gartatra.client;

import static org.junit.Assert.*;

import android.util.Base64;

import androidkeystore.AndroidKeyStoreProvider;

import java.security.KeyStore;
import java.security.Security;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeychainModuleTest {
   /**
    * The Base64 format the module's inputs and outputs use: URL-safe alphabet, no '=' padding and
    * no line breaks, so an encoded value never contains '=' or a newline.
    */
   static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
   final NativeKeychainSpec keychain;

   public KeychainModuleTest() {
      // Adds the provider only if it is absent. JUnit builds a new instance for each test, so this
      // also puts the provider back after availableOnlyWithTheKeystore removes it. Keys sit in a
      // static map for the whole run, which is why each test uses its own alias.
      AndroidKeyStoreProvider.install();
      keychain = new ModuleHost().module(NativeKeychainSpec.NAME);
   }

   /**
    * Runs one module method with a fresh Outcome and returns what it settled with. A method that
    * settles zero or several times gives the list form, such as "[]", so the equality checks fail.
    */
   String call(java.util.function.Consumer<ModuleHost.Outcome> method) {
      ModuleHost.Outcome outcome = new ModuleHost.Outcome();
      method.accept(outcome);
      return outcome.get();
   }

   @Test
   public void availableOnlyWithTheKeystore() {
      assertEquals("resolve true", call(keychain::isAvailable));
      // Removes the provider from the whole JVM, not only from this test, so isAvailable now
      // resolves false.
      Security.removeProvider("AndroidKeyStore");
      assertEquals("resolve false", call(keychain::isAvailable));
   }

   @Test
   public void generatedKeyIsFoundByAlias() {
      String generated = call(p -> keychain.generateKeyPair("a", p));
      // 87 characters of unpadded URL-safe Base64 carry 65 bytes: 65 × 8 = 520 bits, and 520 / 6
      // rounds up to 87.
      assertTrue(generated, generated.matches("resolve \\{publicKey=[A-Za-z0-9_-]{87}}"));
      assertEquals(generated, call(p -> keychain.getPublicKey("a", p)));
      // An unknown alias resolves null rather than rejecting.
      assertEquals("resolve null", call(p -> keychain.getPublicKey("unknown", p)));
      assertEquals("resolve true", call(p -> keychain.hasKey("a", p)));
      assertEquals("resolve false", call(p -> keychain.hasKey("unknown", p)));
   }

   @Test
   public void signatureVerifies() throws Exception {
      call(p -> keychain.generateKeyPair("s", p));
      byte[] data = "payload".getBytes();
      String signed = call(p -> keychain.sign("s", Base64.encodeToString(data, FLAGS), p));
      Signature verifier = Signature.getInstance("SHA256withECDSA", "SunEC");
      KeyStore store = KeyStore.getInstance("AndroidKeyStore");
      // A KeyStore must be loaded before any lookup, or its methods throw KeyStoreException.
      store.load(null);
      verifier.initVerify(store.getCertificate("s").getPublicKey());
      verifier.update(data);
      // Deletes everything up to the last '=' and the closing brace, so "resolve {k=abc}" leaves
      // "abc". The Base64 value itself never holds '=' under FLAGS.
      assertTrue(verifier.verify(Base64.decode(signed.replaceAll(".*=|}", ""), FLAGS)));
      // Five characters leave one dangling character that Base64 can't decode, so the call
      // rejects. The unknown alias on the next line rejects with the same code.
      assertEquals("reject ERR_KEYCHAIN", call(p -> keychain.sign("s", "abcde", p)));
      assertEquals("reject ERR_KEYCHAIN", call(p -> keychain.sign("none", "AA", p)));
   }

   @Test
   public void deletedKeyIsGone() {
      call(p -> keychain.generateKeyPair("d", p));
      // Deleting resolves null, and hasKey then reports the alias as gone.
      assertEquals("resolve null", call(p -> keychain.deleteKey("d", p)));
      assertEquals("resolve false", call(p -> keychain.hasKey("d", p)));
   }
}
