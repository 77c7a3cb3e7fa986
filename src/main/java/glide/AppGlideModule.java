/*
 * Base module for subclasses: manifest parsing is on unless overridden, and applyOptions leaves
 * the builder untouched by default.
 */
package glide;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AppGlideModule extends BaseGlideModule {
    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
    }
}
