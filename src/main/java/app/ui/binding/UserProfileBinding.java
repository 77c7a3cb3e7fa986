/*
 * Wraps the user_profile_layout layout and gives typed access to its ConstraintLayout root and to
 * a ComposeView, a ViewStub and a custom top-bar component. Inflating through either overload or
 * calling bind on an existing view yields an instance whose fields are fixed at construction. bind
 * fails with a NullPointerException naming the first required id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.profileHeader.CustomProfileTopNavBarComponent;

public final class UserProfileBinding {
  /**
   * The same object as contentLayout, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComposeView profileInfo;

  /**
   * Holds the stub itself, not the layout it may later inflate, and bind only succeeds while the
   * stub is still in the view tree.
   */
  @NonNull
  public final ViewStub stubProfile;

  @NonNull
  public final CustomProfileTopNavBarComponent topNavBar;

  private UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ComposeView profileInfo,
      @NonNull ViewStub stubProfile, @NonNull CustomProfileTopNavBarComponent topNavBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.profileInfo = profileInfo;
    this.stubProfile = stubProfile;
    this.topNavBar = topNavBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.user_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // A failed lookup breaks out of this block to the exception code, with id still set to the
    // view that was missing.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any missing id can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.profile_info;
      ComposeView profileInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stub_profile;
      ViewStub stubProfile = ViewBindings.findChildViewById(rootView, id);
      if (stubProfile == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_nav_bar;
      CustomProfileTopNavBarComponent topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      return new UserProfileBinding((ConstraintLayout) rootView, contentLayout, profileInfo,
          stubProfile, topNavBar);
    }
    // getResourceName turns the id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
