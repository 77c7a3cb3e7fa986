/*
 * Binds the upload-post bottom sheet, whose only required child is a fragment container used as a
 * navigation host. inflate builds the tree and passes it to bind. bind checks that single id and
 * then casts the root to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class UploadPostNavBinding {
  private final RelativeLayout rootView;

  public final FragmentContainerView uploadPostNavHost;

  private UploadPostNavBinding(RelativeLayout rootView,
      FragmentContainerView uploadPostNavHost) {
    this.rootView = rootView;
    this.uploadPostNavHost = uploadPostNavHost;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static UploadPostNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UploadPostNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the root is added afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_upload_post_or_flow_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UploadPostNavBinding bind(View rootView) {
    // Holds the id being looked up, so a failed lookup can name it in the exception.
    int id;
    missingId: {
      id = R.id.upload_post_nav_host;
      FragmentContainerView uploadPostNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (uploadPostNavHost == null) {
        break missingId;
      }

      // The root cast happens only after the host is found. A wrong root type therefore surfaces
      // as ClassCastException, not as a missing-view error.
      return new UploadPostNavBinding((RelativeLayout) rootView, uploadPostNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
