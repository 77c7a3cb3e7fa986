/*
 * Binds the flow_posts_feed_fragment layout: a RelativeLayout root holding arrow_down, its
 * arrow_down_image and a composeView. inflate builds the tree and forwards it to bind, which
 * resolves the three ids in order and either constructs the binding or throws naming the first
 * missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

public final class EvdaVoBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout arrowDown;

    public final ImageView arrowDownImage;

    public final ComposeView composeView;

    private EvdaVoBinding(RelativeLayout rootView,
            RelativeLayout arrowDown, ImageView arrowDownImage,
            ComposeView composeView) {
        this.rootView = rootView;
        this.arrowDown = arrowDown;
        this.arrowDownImage = arrowDownImage;
        this.composeView = composeView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static EvdaVoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EvdaVoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceLayouts.flow_posts_feed_fragment, parent, false);
        // With attachToParent true, a null parent throws here. The no-parent overload always
        // passes false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to RelativeLayout only after all three children resolve, so a root of another
     * type fails with ClassCastException rather than the missing-view error.
     */
    public static EvdaVoBinding bind(View rootView) {
        // Looks up every required child view; the first one missing ends the block.
        int id;
        missingId: {
            id = ResourceIds.arrow_down;
            RelativeLayout arrowDown = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (arrowDown == null) {
                break missingId;
            }

            id = ResourceIds.arrow_down_image;
            ImageView arrowDownImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowDownImage == null) {
                break missingId;
            }

            id = ResourceIds.composeView;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            return new EvdaVoBinding((RelativeLayout) rootView, arrowDown, arrowDownImage,
                    composeView);
        }
        // Example: if arrow_down resolves but arrow_down_image is null, id still holds
        // ResourceIds.arrow_down_image here, and composeView is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
