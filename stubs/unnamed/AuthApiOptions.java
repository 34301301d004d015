// Stand-in for Play services' options of the auth API.
package unnamed;

public final class AuthApiOptions {
}
