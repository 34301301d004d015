/*
 * Creates an API client of the kind selected by the integer clientType given at construction.
 * createClient has cases for types 0, 1, 3, 6 and 7 and takes generic connection callbacks.
 * createClientWithCallbacks covers 2, 4 and 5 and takes ConnectionListener pairs. Each case casts
 * the untyped value argument to the options class it expects, and a type a method has no case for
 * is passed to the superclass implementation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * [clientType] に応じて作るクライアントを選ぶファクトリ。
 */
public final class GoogleApiClientFactory extends GoogleApiClientBuilder {

    /**
     * Set once at construction, so one instance always takes the same branch in each factory
     * method.
     */
    public final int clientType;

    @Override
    public ApiClient createClient(Context context, Looper looper, ClientSettings settings, Object value, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        switch (clientType){
            case 0: {
                SignInOptions options = (SignInOptions) value;
                // The session id comes from the settings and is written to the bundle only when
                // non-null; otherwise the key is left out.
                Integer sessionId = settings.sessionId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                if(sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
                }

                // The remaining sign-in flags are fixed: no offline access, no ID token, no server
                // client id or hosted domain, and prompt mode for the auth code turned on.
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new SignInClient(context, looper, settings, bundle, callbacks, failedListener);
            }
            case 1:
                throw new ClassCastException();
            case 3: {
                ProxyApiOptions options = (ProxyApiOptions) value;
                // Here the generic callbacks must also implement ConnectionListener, or the casts
                // throw ClassCastException before any client is built.
                ConnectionListener connectedListener = (ConnectionListener) callbacks;
                ConnectionListener failureListener = (ConnectionListener) failedListener;
                return new ProxyApiClient(context, looper, settings, options, connectedListener, failureListener);
            }
            case 6: {
                GoogleSignInOptions options = (GoogleSignInOptions) value;
                ConnectionListener connectedListener = (ConnectionListener) callbacks;
                ConnectionListener failureListener = (ConnectionListener) failedListener;
                return new GoogleSignInApiClient(context, looper, settings, options, connectedListener, failureListener);
            }
            case 7: {
                NoApiOptions options = (NoApiOptions) value;
                return new ServiceApiClient(context, looper, 148, settings, callbacks, failedListener, 0);
            }
        }
        // Types without a case here, including 2, 4 and 5, defer to the superclass.
        return super.createClient(context, looper, settings, value, callbacks, failedListener);
    }

    @Override
    public ApiClient createClientWithCallbacks(Context context, Looper looper, ClientSettings settings, Object value, ConnectionListener connectedListener, ConnectionListener failureListener) {
        // Builds clients for callers that already hold ConnectionListener instances; only types 2,
        // 4 and 5 are built here.
        switch (clientType){
            case 2: {
                CredentialApiOptions options = (CredentialApiOptions) value;
                return new CredentialApiClient(context, looper, settings, options, connectedListener, failureListener);
            }
            case 4: {
                IdentityApiOptions options = (IdentityApiOptions) value;
                return new IdentityApiClient(context, looper, settings, connectedListener, failureListener);
            }
            case 5: {
                AuthApiOptions options = (AuthApiOptions) value;
                return new AuthApiClient(context, looper, settings, connectedListener, failureListener);
            }
        }
        // All other types, including those createClient builds, defer to the superclass.
        return super.createClientWithCallbacks(context, looper, settings, value, connectedListener, failureListener);
    }

    /**
     * No range check is made; a type with no case only shows up as a superclass call.
     */
    public GoogleApiClientFactory(int clientType) {
        this.clientType = clientType;
    }
}
