/*
 * Creates and uses ECDSA signing keys held in the Android key store. generateKeyPair makes the key
 * under an alias and returns its public point, and sign later looks up the private key by the same
 * alias. Private keys stay in the key store; only public points and signatures come out, both
 * encoded with BASE64_FLAGS.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;

/**
 * EC P-256 signing keys in the Android Keystore, addressed by alias. Public keys and signatures
 * leave as base64url without padding or line breaks.
 */
public final class KeystoreKeyManager {

    public static final String KEYSTORE = "AndroidKeyStore";
    /**
     * Base64url with no '=' padding or line breaks; for example, the 65-byte public point encodes
     * to exactly 87 characters.
     */
    public static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    /**
     * Returns the 65-byte uncompressed point (0x04 || X || Y) that ends the SubjectPublicKeyInfo.
     */
    public String generateKeyPair(String alias) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE);
        // The spec permits only signing with SHA-256 digests, which is what sign() below uses with
        // this key.
        generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build());
        // A P-256 SubjectPublicKeyInfo is 91 bytes, a 26-byte header followed by the 65-byte
        // point, so the last 65 bytes (indices 26 to 90) are the point alone.
        byte[] spki = generator.generateKeyPair().getPublic().getEncoded();
        return Base64.encodeToString(Arrays.copyOfRange(spki, spki.length - 65, spki.length), BASE64_FLAGS);
    }

    public KeyStore loadKeyStore() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        // The Android key store takes no stream or password, but load(null) must still run before
        // any lookup.
        keyStore.load(null);
        return keyStore;
    }

    public String sign(String alias, byte[] data) throws GeneralSecurityException, IOException {
        // A missing alias gives null, which fails the check below just as a public-only or
        // secret-key entry would.
        KeyStore.Entry entry = loadKeyStore().getEntry(alias, null);
        if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
            throw new KeyStoreException("No private key under alias " + alias);
        }
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
        signature.update(data);
        // The signature is DER-encoded, so its length varies, usually 70 to 72 bytes, before
        // encoding.
        return Base64.encodeToString(signature.sign(), BASE64_FLAGS);
    }
}
