/*
 * Holds the content view and an optional splash view for versions before API 31.
 * requireContentView throws until view is set, and removeSplash detaches the splash from its
 * parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ContentFragment {

    /**
     * Null until the content view has been made.
     */
    public View view;
    /**
     * The splash shown over the content before API 31, where the system has no SplashScreenView.
     */
    public View splashView;

    public View requireContentView() {
        if (view == null) {
            throw new IllegalStateException("The content view has not been created.");
        }
        return view;
    }

    public void removeSplash() {
        // The splash is detached only when its parent is a ViewGroup, but the reference is dropped
        // either way, so a second call does nothing.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
