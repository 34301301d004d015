// Stand-in for Play services' options of the sign-in client.
package unnamed;

public final class SignInOptions {
}
