/*
 * Binds a bar layout, with a back control and a title, after inflating it directly into a caller's
 * parent. inflate attaches the views to that parent and binds from it. bind resolves four ids in
 * order and either returns them all or throws a NullPointerException naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class CustomUpBarBackButtonTitleBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout goBackLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout topLayout;

    private CustomUpBarBackButtonTitleBinding(@NonNull View rootView,
            @NonNull FrameLayout goBackLayout, @NonNull ImageView backButton,
            @NonNull TextView title, @NonNull RelativeLayout topLayout) {
        this.rootView = rootView;
        this.goBackLayout = goBackLayout;
        this.backButton = backButton;
        this.title = title;
        this.topLayout = topLayout;
    }

    @NonNull
    public static CustomUpBarBackButtonTitleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        // A null parent is rejected here with message "parent", because @NonNull is not enforced
        // at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views become children of parent; the inflater's return value is not needed
        // because bind searches parent.
        inflater.inflate(AppResources.layout.custom_up_bar_back_button_title, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomUpBarBackButtonTitleBinding bind(@NonNull View rootView) {
        // Resolves each required child in turn; on the first missing one, breaks out with its id.
        int id;
        // A break jumps to the throw with id holding the failing lookup's id.
        missingId: {
            // The field goBackLayout is bound from the id goBack.
            id = AppResources.ViewIds.goBack;
            FrameLayout goBackLayout = ViewBindings.findChildViewById(rootView, id);
            if (goBackLayout == null) {
                break missingId;
            }

            // The field backButton is bound from the id mBackButton, so searching for "backButton"
            // in the layout finds nothing.
            id = AppResources.ViewIds.mBackButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Reached only when all four lookups are non-null.
            return new CustomUpBarBackButtonTitleBinding(rootView, goBackLayout, backButton, title,
                    topLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
