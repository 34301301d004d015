/*
 * Immutable holder of one ContentFragment, the kind of value SplashHandler stores.
 */
package unnamed;

public final class SplashHost {

    public final ContentFragment content;

    public SplashHost(ContentFragment content) {
        this.content = content;
    }
}
