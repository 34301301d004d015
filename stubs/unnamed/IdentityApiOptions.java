// Stand-in for Play services' options of the identity API.
package unnamed;

public final class IdentityApiOptions {
}
