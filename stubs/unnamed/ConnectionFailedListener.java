// Stand-in for Play services' listener told when a client fails to connect.
package unnamed;

public interface ConnectionFailedListener {
}
