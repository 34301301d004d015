/*
 * Abstract system bar control: show or hide bar types, set light status and navigation bar
 * appearance, and set sticky immersive behaviour; kind is fixed at construction.
 */
package unnamed;

public abstract class WindowInsetsControllerBase {

    public final int kind;

    public WindowInsetsControllerBase(int kind) {
        this.kind = kind;
    }

    public abstract void hideBars(int types);

    public abstract boolean isLightStatusBars();

    public abstract void setLightNavigationBars(boolean lightNavigationBars);

    public abstract void setLightStatusBars(boolean lightStatusBars);

    public abstract void setImmersiveSticky();

    public abstract void showBars(int types);
}
