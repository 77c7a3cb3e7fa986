/*
 * Inflates a standalone layout whose root must be a FrameLayout holding one required WebView, and
 * exposes that root through getRoot. The no-parent inflate form passes a null parent with no
 * attachment. The three-argument form inflates detached and adds the root to the parent only when
 * asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;
import androidx.viewbinding.ViewBindings;

public final class InstagramAuthBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView pageWebView;

    private InstagramAuthBinding(@NonNull FrameLayout rootView, @NonNull WebView pageWebView) {
        this.rootView = rootView;
        this.pageWebView = pageWebView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstagramAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no layout parameters from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstagramAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.a_instagram_auth, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstagramAuthBinding bind(@NonNull View rootView) {
        // The field pageWebView is bound from the id pageWv.
        int id = AppResources.ViewIds.pageWv;
        WebView pageWebView = ViewBindings.findChildViewById(rootView, id);
        if (pageWebView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new InstagramAuthBinding((FrameLayout) rootView, pageWebView);
    }
}
