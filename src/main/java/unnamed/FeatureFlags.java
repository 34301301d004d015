/*
 * A single shared instance whose flag is false until set; the getter only reads the field.
 */
package unnamed;

public final class FeatureFlags {

    public static final FeatureFlags accessor = new FeatureFlags();

    public boolean fontScaleChangesUpdatingLayout;

    public boolean enableFontScaleChangesUpdatingLayout() {
        return fontScaleChangesUpdatingLayout;
    }
}
