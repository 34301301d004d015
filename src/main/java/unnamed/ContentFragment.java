package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ContentFragment {

    /**
     * Null until the content view has been made.
     */
    public View view;

    public View requireContentView() {
        if (view == null) {
            throw new IllegalStateException("The content view has not been created.");
        }
        return view;
    }

    public void removeSplash() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
