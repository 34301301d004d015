/*
 * A FrameLayout with a public blockGestures flag, false until set; only the getter reads it here.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class GestureBlockingView extends FrameLayout {

    public boolean blockGestures;

    public GestureBlockingView(Context context) {
        super(context);
    }

    public final boolean getBlockGestures() {
        return blockGestures;
    }
}
