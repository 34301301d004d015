// Stand-in for Play services' options of the proxy API.
package unnamed;

public final class ProxyApiOptions {
}
