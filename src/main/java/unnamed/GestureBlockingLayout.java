/*
 * A FrameLayout with a public blockGestures flag, false until set; this class only reads it in the
 * getter.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class GestureBlockingLayout extends FrameLayout {

    public boolean blockGestures;

    public GestureBlockingLayout(Context context) {
        super(context);
    }

    public final boolean getBlockGestures() {
        return blockGestures;
    }
}
