// Stand-in for Play services' GoogleSignInOptions: the options of Google sign-in.
package com.google.android.gms.auth.api.signin;

/**
 * Empty here, while Play services' GoogleSignInOptions carries scopes and account settings and is
 * made with a builder.
 */
public final class GoogleSignInOptions {
}
