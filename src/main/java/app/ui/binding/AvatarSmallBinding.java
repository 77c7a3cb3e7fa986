/*
 * Binds four views of the avatar_small layout: a FrameLayout container and three RoundedImageViews
 * stored as avatarFrame, avatarFrameWhite and avatarIcon. inflate adds the layout straight into
 * the given parent and passes that parent to bind. The parent is therefore the view checked for
 * each id and the one kept as rootView. Checks run in a fixed order, and the first null result
 * ends binding with an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.welledor.sdk.R;
import com.selvatec.android.ui.components.RoundedImageView;

public final class AvatarSmallBinding {
  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RoundedImageView avatarFrame;

  @NonNull
  public final RoundedImageView avatarFrameWhite;

  @NonNull
  public final RoundedImageView avatarIcon;

  @NonNull
  private final View rootView;

  private AvatarSmallBinding(@NonNull View rootView, @NonNull FrameLayout avatarContainer,
      @NonNull RoundedImageView avatarFrame, @NonNull RoundedImageView avatarFrameWhite,
      @NonNull RoundedImageView avatarIcon) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarFrame = avatarFrame;
    this.avatarFrameWhite = avatarFrameWhite;
    this.avatarIcon = avatarIcon;
  }

  @NonNull
  public static AvatarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at run time, so a null parent is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why bind receives parent
    // instead of the return value.
    inflater.inflate(R.layout.avatar_small, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarSmallBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      // The cast happens before the null check. A view of another type under avatar_frame
      // therefore throws ClassCastException, while an absent one gives the missing-view error.
      RoundedImageView avatarFrame = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_frame_white;
      RoundedImageView avatarFrameWhite = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameWhite == null) {
        break missingId;
      }

      id = R.id.avatarIcon;
      RoundedImageView avatarIcon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      // Reached only when all four ids gave non-null views. Three arguments share the
      // RoundedImageView type and are matched by position alone.
      return new AvatarSmallBinding(rootView, avatarContainer, avatarFrame, avatarFrameWhite,
          avatarIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
