/*
 * Binds the profile header's views after its layout is merged into a caller-supplied parent: a
 * 96dp avatar component, a ConstraintLayout container, two rounded images under editCoverIv and
 * editPortraitIv, and an ImageView under empty_cover_background_iv. inflate attaches the children
 * to the parent and binds the parent as the root. bind requires all five views and throws on the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.RoundedImageView;
import com.selvatec.android.ui.components.avatar.avatar_96dp.CustomAvatar96dpComponent;

import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as CustomAvatar96dpComponent, so the view behind avatar_96dp_component must be of that
   * class or the cast in bind fails.
   */
  @NonNull
  public final CustomAvatar96dpComponent avatar96dpComponent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView editCoverIv;

  @NonNull
  public final RoundedImageView editPortraitIv;

  @NonNull
  public final ImageView emptyCoverBackgroundIv;

  private ProfileHeaderBinding(@NonNull View rootView,
      @NonNull CustomAvatar96dpComponent avatar96dpComponent, @NonNull ConstraintLayout container,
      @NonNull RoundedImageView editCoverIv, @NonNull RoundedImageView editPortraitIv,
      @NonNull ImageView emptyCoverBackgroundIv) {
    this.rootView = rootView;
    this.avatar96dpComponent = avatar96dpComponent;
    this.container = container;
    this.editCoverIv = editCoverIv;
    this.editPortraitIv = editPortraitIv;
    this.emptyCoverBackgroundIv = emptyCoverBackgroundIv;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Runs only with a non-null parent, which receives the children and then serves as bind's
    // root.
    inflater.inflate(AppResources.layout.profile_header_component, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up first, so when it is missing the message names
      // avatar_96dp_component even if other views are also absent.
      id = AppResources.ViewIds.avatar_96dp_component;
      CustomAvatar96dpComponent avatar96dpComponent =
          (CustomAvatar96dpComponent) ViewBindings.findChildViewById(rootView, id);
      if (avatar96dpComponent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editCoverIv;
      RoundedImageView editCoverIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (editCoverIv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editPortraitIv;
      RoundedImageView editPortraitIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (editPortraitIv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty_cover_background_iv;
      ImageView emptyCoverBackgroundIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyCoverBackgroundIv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ProfileHeaderBinding(rootView, avatar96dpComponent, container, editCoverIv,
          editPortraitIv, emptyCoverBackgroundIv);
    }
    // With the avatar, container and editCoverIv found but editPortraitIv absent, id holds
    // editPortraitIv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
