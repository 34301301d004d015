package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleApiClientFactoryTest {
    interface L extends ConnectionCallbacks, ConnectionFailedListener, ConnectionListener {}
    L a = new L() {}, b = new L() {};
    ClientSettings s = new ClientSettings(null);

    ApiClient make(int t, Object v) {
        return new GoogleApiClientFactory(t).createClient(null, null, s, v, a, b);
    }

    @Test
    public void type0SignIn() {
        String k = "com.google.android.gms.signin.internal.", i = "com.google.android.gms.common.internal.ClientSettings.sessionId";
        SignInClient c = (SignInClient) make(0, new SignInOptions());
        Bundle d = c.bundle;
        assertTrue(d.getBoolean(k + "usePromptModeForAuthCode"));
        for (String f : new String[]{"offlineAccessRequested", "idTokenRequested", "forceCodeForRefreshToken", "waitForAccessTokenRefresh"})
            assertFalse(d.getBoolean(k + f, true));
        assertFalse(d.containsKey(i));
        assertSame(a, c.callbacks);
        assertSame(b, c.failedListener);
        s = new ClientSettings(42);
        d = ((SignInClient) make(0, null)).bundle;
        assertEquals(42, d.getInt(i));
    }

    @Test
    public void types367() {
        ProxyApiOptions o = new ProxyApiOptions();
        ProxyApiClient p = (ProxyApiClient) make(3, o);
        assertSame(o, p.options);
        assertSame(a, p.connectedListener);
        assertSame(b, p.failureListener);
        GoogleSignInOptions g = new GoogleSignInOptions();
        GoogleSignInApiClient c = (GoogleSignInApiClient) make(6, g);
        assertSame(g, c.options);
        assertSame(b, c.failureListener);
        ServiceApiClient v = (ServiceApiClient) make(7, new NoApiOptions());
        assertEquals(148, v.serviceId);
        assertSame(a, v.callbacks);
        assertSame(s, v.settings);
    }

    @Test
    public void types245ThroughCreateClient() {
        CredentialApiOptions o = new CredentialApiOptions();
        CredentialApiClient c = (CredentialApiClient) make(2, o);
        assertSame(o, c.options);
        assertSame(a, c.connectedListener);
        assertSame(b, ((IdentityApiClient) make(4, new IdentityApiOptions())).failureListener);
        assertSame(a, ((AuthApiClient) make(5, new AuthApiOptions())).connectedListener);
    }

    @Test
    public void failures() {
        assertThrows(ClassCastException.class, () -> make(1, null));
        assertThrows(ClassCastException.class, () -> make(3, new NoApiOptions()));
        assertThrows(ClassCastException.class, () -> make(2, new AuthApiOptions()));
        assertThrows(UnsupportedOperationException.class, () -> make(9, null));
    }
}
