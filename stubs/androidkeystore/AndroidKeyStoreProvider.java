// Stand-in for the device's Android Keystore: a JCA provider named "AndroidKeyStore" whose keys
// live in memory for as long as the process runs. The host installs it, as the device has it.
package androidkeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {
   static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();

   public AndroidKeyStoreProvider() {
      super("AndroidKeyStore", "1.0", "In-memory Android Keystore");
      put("KeyStore.AndroidKeyStore", Store.class.getName());
      put("KeyPairGenerator.EC", Generator.class.getName());
   }

   public static void install() {
      if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreProvider());
   }

   /** Carries the public key of a key pair, as the device's self-signed certificate does. */
   static final class KeyCertificate extends Certificate {
      final PublicKey key;

      KeyCertificate(PublicKey key) {
         super("X.509");
         this.key = key;
      }

      @Override public byte[] getEncoded() { return key.getEncoded(); }
      /**
       * Verification always throws here, unlike the device's self-signed X.509 certificate, which
       * can be verified; getEncoded above returns the public key's encoding, not a certificate.
       */
      @Override public void verify(PublicKey key) { throw new UnsupportedOperationException(); }
      @Override public void verify(PublicKey key, String provider) { throw new UnsupportedOperationException(); }
      @Override public String toString() { return "KeyCertificate " + key; }
      @Override public PublicKey getPublicKey() { return key; }
   }

   public static final class Generator extends KeyPairGeneratorSpi {
      private KeyGenParameterSpec spec;

      @Override
      public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
         if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
         spec = (KeyGenParameterSpec) params;
      }

      @Override
      public void initialize(int keysize, SecureRandom random) {
         throw new UnsupportedOperationException("KeyGenParameterSpec required");
      }

      @Override
      public KeyPair generateKeyPair() {
         try {
            KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
            AlgorithmParameterSpec curve = spec.getAlgorithmParameterSpec();
            // Only the alias and the curve are read from the spec. Purposes, digests and
            // authentication settings are ignored, while the device keystore limits a key to its
            // declared purposes.
            ec.initialize(curve != null ? curve : new ECGenParameterSpec("secp256r1"));
            // These keys come from a software EC provider, so the private key's getEncoded returns
            // its bytes, whereas Android Keystore keys return null.
            KeyPair pair = ec.generateKeyPair();
            ENTRIES.put(spec.getKeystoreAlias(),
                  new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[]{new KeyCertificate(pair.getPublic())}));
            return pair;
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      }
   }

   public static final class Store extends KeyStoreSpi {
      @Override public void engineLoad(InputStream stream, char[] password) { }
      @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
      @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
      @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
      @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
      @Override public int engineSize() { return ENTRIES.size(); }
      @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
      @Override public boolean engineIsCertificateEntry(String alias) { return false; }
      /**
       * Always null here, while the device keystore reports when an entry was created.
       */
      @Override public Date engineGetCreationDate(String alias) { return null; }
      @Override public String engineGetCertificateAlias(Certificate cert) { return null; }

      @Override
      public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
         return ENTRIES.get(alias);
      }

      @Override
      public Key engineGetKey(String alias, char[] password) {
         KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
         return entry == null ? null : entry.getPrivateKey();
      }

      @Override
      public Certificate[] engineGetCertificateChain(String alias) {
         KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
         return entry == null ? null : entry.getCertificateChain();
      }

      @Override
      public Certificate engineGetCertificate(String alias) {
         KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
         return entry == null ? null : entry.getCertificate();
      }

      /**
       * Importing entries always throws here, while Android Keystore accepts imported keys and
       * certificates.
       */
      @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
      @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
      @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
   }
}
