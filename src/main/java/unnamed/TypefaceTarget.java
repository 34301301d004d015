/*
 * Single method that receives a Typeface to apply.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceTarget {
    void setTypeface(Typeface typeface);
}
