/*
 * Applies a final state to a view: REMOVED detaches it from the container, and any other value is
 * a visibility.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewStateApplier {

    /**
     * -1 cannot clash with VISIBLE, INVISIBLE or GONE, which are 0, 4 and 8.
     */
    public static final int REMOVED = -1;

    public static void apply(int state, View view, ViewGroup container) {
        if (state == REMOVED) {
            container.removeView(view);
        } else {
            view.setVisibility(state);
        }
    }
}
