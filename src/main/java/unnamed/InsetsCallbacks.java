/*
 * Wraps one view for keyboard control through InputMethodManager. It also keeps a task's outcome
 * in three separate fields that nothing here clears, so each setter overwrites only its own field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a window's view, and takes the outcome of a task: its
 * result, its error or its cancellation.
 */
public final class InsetsCallbacks {

    public final View view;
    public Object result;
    public Exception error;
    public boolean cancelled;

    public InsetsCallbacks(View view) {
        this.view = view;
    }

    public void hideIme() {
        // The view must be attached for its window token to identify the window whose keyboard is
        // hidden.
        inputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showIme() {
        // Focus comes first because the input method shows only for the focused view.
        view.requestFocus();
        inputMethodManager().showSoftInput(view, 0);
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public void setCancelled() {
        this.cancelled = true;
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
