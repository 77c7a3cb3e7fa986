/*
 * A Target that can also hand its current Drawable to callers.
 */
package target;

import android.graphics.drawable.Drawable;

public interface DrawableProvider extends imagetarget.Target {
    Drawable getDrawable();
}
