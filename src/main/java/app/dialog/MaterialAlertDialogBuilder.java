/*
 * Alert dialog builder that wraps the caller's context in theme layers and builds a tinted, shaped
 * background in its constructor. In create() it puts that background on the window inside
 * theme-defined insets and adds a touch listener that uses the same insets. The many setter
 * overrides only narrow the return type for chaining. create() depends on the background and
 * insets fields that the constructor prepares.
 */
package app.dialog;

import app.color.ThemeColors;
import app.res.Attrs;
import app.res.Styleables;
import app.res.Styles;
import app.shape.ShapeBackgroundDrawable;
import app.styling.AttributeResolver;
import app.theme.ThemeOverlays;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.T_2;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Style attribute and fallback style shared by the context wrapping, the inset lookup, the
     * attribute read and the background drawable.
     */
    private static final int defStyleAttr = Attrs.alertDialogStyle;
    private static final int defStyleRes = Styles.MaterialAlertDialog_MaterialComponents;
    /**
     * Theme attribute whose resolved value, when nonzero, becomes an extra overlay theme.
     */
    private static final int themeAttr = Attrs.materialAlertDialogTheme;
    /**
     * Pixel insets resolved once and shared by the window background and the touch listener, so
     * the tappable area matches the drawn area.
     */
    private final Rect backgroundInsets;
    /**
     * Set only by the constructor; create() sets elevation on it only when it is a
     * ShapeBackgroundDrawable.
     */
    private Drawable background;

    public MaterialAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * Wraps in two layers: ThemeOverlays.wrap with the default style, then a ContextThemeWrapper
     * with the overlay id on top; an overlay id of 0 skips the second layer.
     */
    private static Context createThemedContext(Context context) {
        int overlayThemeResId = resolveOverlayThemeResId(context);
        Context themedContext = ThemeOverlays.wrap(context, null, defStyleAttr, defStyleRes);
        return overlayThemeResId == 0 ? themedContext : new ContextThemeWrapper(themedContext, overlayThemeResId);
    }

    /**
     * Yields the data field of the resolved attribute, or 0 when resolve returns null.
     */
    private static int resolveOverlayThemeResId(Context context) {
        TypedValue typedValue = AttributeResolver.resolve(context, themeAttr);
        if (typedValue == null) {
            return 0;
        }
        return typedValue.data;
    }

    /**
     * A nonzero caller id wins, and 0 falls back to the overlay id, which can itself be 0; for
     * example, i of 0 with no themeAttr value gives 0.
     */
    private static int resolveThemeResId(Context context, int i) {
        return i == 0 ? resolveOverlayThemeResId(context) : i;
    }

    /**
     * Each setter override calls the superclass and casts its builder result back, so chained
     * calls keep this class's type and reach its create().
     */
    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
        return (MaterialAlertDialogBuilder) super.setAdapter(listAdapter, onClickListener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setCancelable(boolean z) {
        return (MaterialAlertDialogBuilder) super.setCancelable(z);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setCustomTitle(View view) {
        return (MaterialAlertDialogBuilder) super.setCustomTitle(view);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setIcon(int i) {
        return (MaterialAlertDialogBuilder) super.setIcon(i);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setIcon(Drawable drawable) {
        return (MaterialAlertDialogBuilder) super.setIcon(drawable);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setMessage(int i) {
        return (MaterialAlertDialogBuilder) super.setMessage(i);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setMessage(CharSequence charSequence) {
        return (MaterialAlertDialogBuilder) super.setMessage(charSequence);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setNeutralButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (MaterialAlertDialogBuilder) super.setNeutralButton(i, onClickListener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        return (MaterialAlertDialogBuilder) super.setOnKeyListener(onKeyListener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (MaterialAlertDialogBuilder) super.setPositiveButton(charSequence, onClickListener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setSingleChoiceItems(ListAdapter listAdapter, int i, DialogInterface.OnClickListener onClickListener) {
        return (MaterialAlertDialogBuilder) super.setSingleChoiceItems(listAdapter, i, onClickListener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setTitle(int i) {
        return (MaterialAlertDialogBuilder) super.setTitle(i);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (MaterialAlertDialogBuilder) super.setNegativeButton(i, onClickListener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (MaterialAlertDialogBuilder) super.setPositiveButton(i, onClickListener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setTitle(CharSequence charSequence) {
        return (MaterialAlertDialogBuilder) super.setTitle(charSequence);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public MaterialAlertDialogBuilder setView(View view) {
        return (MaterialAlertDialogBuilder) super.setView(view);
    }

    public MaterialAlertDialogBuilder(Context context, int materialOverlayResId) {
        // The superclass keeps the themed context, so getContext() below returns it and every
        // attribute is read through the overlay themes.
        super(createThemedContext(context), resolveThemeResId(context, materialOverlayResId));
        Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();
        int i = defStyleAttr;
        int i2 = defStyleRes;
        this.backgroundInsets = DialogBackgroundUtils.resolveInsets(context2, i, i2);
        // colorSurface is the fallback tint when the style defines no backgroundTint.
        int surfaceColor = ThemeColors.getColor(context2, Attrs.colorSurface, getClass().getCanonicalName());
        TypedArray typedArray = context2.obtainStyledAttributes(null, Styleables.MaterialAlertDialog, i, i2);
        int backgroundColor = typedArray.getColor(Styleables.MaterialAlertDialog_backgroundTint, surfaceColor);
        // Recycled right after its single read; it must not be touched afterwards.
        typedArray.recycle();
        ShapeBackgroundDrawable backgroundDrawable = new ShapeBackgroundDrawable(context2, null, i, i2);
        backgroundDrawable.initializeElevationOverlay(context2);
        backgroundDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        // The platform dialogCornerRadius attribute is read only on API 28 and newer, and older
        // versions keep the drawable's style-defined shape.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float fDimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // Only a non-negative dimension value from the theme is applied as corner radius
            if (typedValue.type == 5 && fDimension >= 0.0f) {
                backgroundDrawable.setCornerSize(fDimension);
            }
        }
        this.background = backgroundDrawable;
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public AlertDialog create() {
        // The dialog has to exist first, since its window and decor view are what get configured
        // below.
        AlertDialog alertDialogCreate = super.create();
        Window window = alertDialogCreate.getWindow();
        View decorView = window.getDecorView();
        Drawable drawable = this.background;
        // Only a ShapeBackgroundDrawable takes the value T_2.x returns for the decor view as its
        // elevation; other drawable types skip this step.
        if (drawable instanceof ShapeBackgroundDrawable) {
            ((ShapeBackgroundDrawable) drawable).setElevation(T_2.x(decorView));
        }
        // The background is inset rather than the window, so with insets 24,80,24,80 nothing is
        // drawn in a 24 pixel band at each side or in 80 pixels at the top and bottom.
        window.setBackgroundDrawable(DialogBackgroundUtils.createInsetDrawable(this.background, this.backgroundInsets));
        // The same insets go to the listener, so a touch in that undrawn band counts as outside
        // the dialog.
        decorView.setOnTouchListener(new DialogOutsideTouchListener(alertDialogCreate, this.backgroundInsets));
        return alertDialogCreate;
    }
}
