/*
 * Two helpers for the inset dialog background: one reads four inset sizes from the
 * MaterialAlertDialog style, falling back to dimension resources, and turns start and end into
 * left and right; the other wraps a drawable in those insets.
 */
package app.dialog;

import app.res.Dimens;
import app.res.Styleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public abstract class DialogBackgroundUtils {
    public static Rect resolveInsets(Context context, int i, int i2) {
        TypedArray typedArray = com.google.android.material.internal.k_2.i(context, null, Styleables.MaterialAlertDialog, i, i2);
        // Each inset uses the style value when one is set, else the matching dimension resource in
        // pixels; the array is recycled only after all four reads.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(Styleables.MaterialAlertDialog_backgroundInsetStart, context.getResources().getDimensionPixelSize(Dimens.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = typedArray.getDimensionPixelSize(Styleables.MaterialAlertDialog_backgroundInsetTop, context.getResources().getDimensionPixelSize(Dimens.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = typedArray.getDimensionPixelSize(Styleables.MaterialAlertDialog_backgroundInsetEnd, context.getResources().getDimensionPixelSize(Dimens.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = typedArray.getDimensionPixelSize(Styleables.MaterialAlertDialog_backgroundInsetBottom, context.getResources().getDimensionPixelSize(Dimens.mtrl_alert_dialog_background_inset_bottom));
        typedArray.recycle();
        // Right-to-left layouts swap the start and end insets
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            // Example: start 24 and end 16 become left 16 and right 24, while top and bottom never
            // move.
            int end = dimensionPixelSize3;
            dimensionPixelSize3 = dimensionPixelSize;
            dimensionPixelSize = end;
        }
        return new Rect(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
    }

    public static InsetDrawable createInsetDrawable(Drawable drawable, Rect rect) {
        // Rect fields map straight onto InsetDrawable's left, top, right and bottom arguments.
        return new InsetDrawable(drawable, rect.left, rect.top, rect.right, rect.bottom);
    }
}
