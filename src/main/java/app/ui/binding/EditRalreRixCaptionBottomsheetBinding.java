/*
 * Binds the edit_flow_post_caption_bottomsheet layout, whose RelativeLayout root must contain a
 * FragmentContainerView with id edit_flow_fragment, exposed as fragmentContainer. Both inflate
 * overloads end in bind, which throws a NullPointerException naming that id if the view is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.welledor.sdk.AppResources;

public final class EditRalreRixCaptionBottomsheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private EditRalreRixCaptionBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's own layout attributes get no parent to
   * become layout parameters until the caller adds it somewhere.
   */
  @NonNull
  public static EditRalreRixCaptionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRalreRixCaptionBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.edit_flow_post_caption_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditRalreRixCaptionBottomsheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block, and its id is then reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.edit_flow_fragment;
      // Only one view is required, and its field name fragmentContainer differs from its id
      // edit_flow_fragment.
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new EditRalreRixCaptionBottomsheetBinding((RelativeLayout) rootView,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
