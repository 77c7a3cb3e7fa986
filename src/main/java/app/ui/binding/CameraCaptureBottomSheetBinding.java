/*
 * Wraps the camera capture bottom-sheet layout so callers reach its root and four required child
 * views as typed fields. Both inflate overloads build the view tree and pass its root to bind.
 * bind casts the root, then looks up each child by id in a fixed order, and constructs the object
 * only when all four are found. Otherwise it throws an exception naming the first id whose lookup
 * returned null. The fields are set once in the private constructor and never change.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welledor.sdk.AppResources;

public final class CameraCaptureBottomSheetBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout rootLayout;

    public final TextView cancelButton;

    public final TextView photoButton;

    public final ImageView topLayout;

    public final TextView videoButton;

    private CameraCaptureBottomSheetBinding(
            RelativeLayout rootView,
            RelativeLayout rootLayout,
            TextView cancelButton,
            TextView photoButton,
            ImageView topLayout,
            TextView videoButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.photoButton = photoButton;
        this.topLayout = topLayout;
        this.videoButton = videoButton;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The lookups are nested, so each one runs only after the previous one succeeded, and the
     * constructor is reached only when every child is non-null.
     */
    public static CameraCaptureBottomSheetBinding bind(View rootView) {
        // On a missing view, id holds the resource that was not found.
        int id;
        // This cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException even when every child exists.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        id = AppResources.ViewIds.cancel_btn;
        TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView,
                id);
        if (cancelButton != null) {
            id = AppResources.ViewIds.photo_btn;
            TextView photoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (photoButton != null) {
                id = AppResources.ViewIds.top_layout;
                ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (topLayout != null) {
                    id = AppResources.ViewIds.video_btn;
                    TextView videoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (videoButton != null) {
                        return new CameraCaptureBottomSheetBinding((RelativeLayout) rootView, rootLayout, cancelButton, photoButton, topLayout, videoButton);
                    }
                }
            }
        }

        // This line is reached only after a lookup returned null. For example, if cancel_btn is
        // found but photo_btn is not, id still holds photo_btn here and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CameraCaptureBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated with attachToParent false and then added by hand, so parent must
     * be non-null whenever attachToParent is true.
     */
    public static CameraCaptureBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_camera_capture_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
