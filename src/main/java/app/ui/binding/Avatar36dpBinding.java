/*
 * Binds the FrameLayout and ImageView of the avatar_36dp layout after inflating that layout
 * directly into a parent the caller supplies. bind is then given the parent itself as its root, so
 * the parent is the view checked for each id and the one stored. The binding therefore has no root
 * of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.welledor.sdk.R;

public final class Avatar36dpBinding {
  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  private final View rootView;

  private Avatar36dpBinding(@NonNull View rootView, @NonNull FrameLayout avatarFrame,
      @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.profileImage = profileImage;
  }

  @NonNull
  public static Avatar36dpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check makes a null parent fail
    // immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind is handed parent rather
    // than the inflated result. Calling bind first would therefore miss the avatar views.
    inflater.inflate(R.layout.avatar_36dp, parent);
    return bind(parent);
  }

  @NonNull
  public static Avatar36dpBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatarFrame;
      FrameLayout avatarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      return new Avatar36dpBinding(rootView, avatarFrame, profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
