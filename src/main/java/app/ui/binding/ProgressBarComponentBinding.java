/*
 * Binds the single ProgressBar of progress_bar_component to a field, either after inflate attaches
 * that layout under a parent or by calling bind on an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class ProgressBarComponentBinding {
    public final ProgressBar progressBar;
    private final View rootView;
    private ProgressBarComponentBinding(View rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public static ProgressBarComponentBinding bind(View rootView) {
        int id = AppResources.ViewIds.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        // With only one lookup there is no labeled block. A null result throws at once, with the
        // same missing-view message the other bindings use.
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ProgressBarComponentBinding(rootView, progressBar);
    }

    public static ProgressBarComponentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached to parent, and parent is what bind searches.
        inflater.inflate(AppResources.layout.progress_bar_component, parent);
        return bind(parent);
    }
}
