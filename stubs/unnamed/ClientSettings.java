// Stand-in for Play services' client settings: what a client is built with, here the session id (or null).
package unnamed;

public final class ClientSettings {

    public final Integer sessionId;

    public ClientSettings(Integer sessionId) {
        this.sessionId = sessionId;
    }
}
