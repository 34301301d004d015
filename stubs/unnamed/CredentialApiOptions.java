// Stand-in for Play services' options of the credentials API.
package unnamed;

public final class CredentialApiOptions {
}
