/*
 * Robolectric tests for GoogleApiClientFactory.createClient, which picks a client class from an
 * integer type. They check that each type builds its client with the options, settings and
 * listeners passed through by identity. Type 0 is expected to fill the sign-in bundle with fixed
 * flags and an optional session id. They also check which mismatched inputs throw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleApiClientFactoryTest {
   /**
    * One type implements all three listener interfaces, so either object fits any listener
    * parameter.
    */
   interface Listener extends ConnectionCallbacks, ConnectionFailedListener, ConnectionListener {}

   Listener callbacks = new Listener() {};
   /**
    * Two distinct instances, so assertSame can tell which parameter a client stored.
    */
   Listener failedListener = new Listener() {};
   /**
    * Starts with a null session id, and signInClientBundle later swaps in 42.
    */
   ClientSettings settings = new ClientSettings(null);

   ApiClient create(int clientType, Object value) {
      return new GoogleApiClientFactory(clientType).createClient(null, null, settings, value, callbacks, failedListener);
   }

   @Test
   public void signInClientBundle() {
      var prefix = "com.google.android.gms.signin.internal.";
      var sessionIdKey = "com.google.android.gms.common.internal.ClientSettings.sessionId";
      var client = (SignInClient) create(0, new SignInOptions());
      var bundle = client.bundle;
      assertTrue(bundle.getBoolean(prefix + "usePromptModeForAuthCode"));
      for (String flag : new String[] {"offlineAccessRequested", "idTokenRequested", "forceCodeForRefreshToken", "waitForAccessTokenRefresh"}) {
         // The default of true makes this fail unless each flag is stored and is false.
         assertFalse(flag, bundle.getBoolean(prefix + flag, true));
      }
      // With a null session id the key is left out rather than stored.
      assertFalse(bundle.containsKey(sessionIdKey));
      assertSame(callbacks, client.callbacks);
      assertSame(failedListener, client.failedListener);
      settings = new ClientSettings(42);
      // Type 0 also takes null options, and the session id from the settings then appears in the
      // bundle.
      assertEquals(42, ((SignInClient) create(0, null)).bundle.getInt(sessionIdKey));
   }

   @Test
   public void eachTypeBuildsItsClient() {
      var proxyOptions = new ProxyApiOptions();
      var proxy = (ProxyApiClient) create(3, proxyOptions);
      assertSame(proxyOptions, proxy.options);
      // The connection callbacks end up in connectedListener and the failure listener in
      // failureListener.
      assertSame(callbacks, proxy.connectedListener);
      assertSame(failedListener, proxy.failureListener);
      var signInOptions = new GoogleSignInOptions();
      assertSame(signInOptions, ((GoogleSignInApiClient) create(6, signInOptions)).options);
      var service = (ServiceApiClient) create(7, new NoApiOptions());
      // Type 7 is expected to carry service id 148 and the very settings object passed in.
      assertEquals(148, service.serviceId);
      assertSame(settings, service.settings);
      var credentialOptions = new CredentialApiOptions();
      var credential = (CredentialApiClient) create(2, credentialOptions);
      assertSame(credentialOptions, credential.options);
      assertSame(callbacks, credential.connectedListener);
      assertSame(failedListener, ((IdentityApiClient) create(4, new IdentityApiOptions())).failureListener);
      assertSame(callbacks, ((AuthApiClient) create(5, new AuthApiOptions())).connectedListener);
   }

   @Test
   public void failures() {
      // Expected to throw ClassCastException for type 1 with null and for options of the wrong
      // class. Unknown type 9 is expected to throw UnsupportedOperationException.
      assertThrows(ClassCastException.class, () -> create(1, null));
      assertThrows(ClassCastException.class, () -> create(3, new NoApiOptions()));
      assertThrows(ClassCastException.class, () -> create(2, new AuthApiOptions()));
      assertThrows(UnsupportedOperationException.class, () -> create(9, null));
   }
}
