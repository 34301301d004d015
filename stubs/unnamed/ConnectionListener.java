// Stand-in for Play services' connection listener that the newer clients take.
package unnamed;

public interface ConnectionListener {
}
