// Stand-in for Play services' options of the APIs that take none.
package unnamed;

public final class NoApiOptions {
}
