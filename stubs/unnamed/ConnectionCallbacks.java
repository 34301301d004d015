// Stand-in for Play services' callbacks told when a client connects.
package unnamed;

public interface ConnectionCallbacks {
}
