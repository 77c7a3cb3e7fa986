/*
 * Binds the FrameLayout and ImageView of the avatar_80dp layout after inflating that layout
 * directly into a parent the caller supplies. bind is then given the parent itself, so the parent
 * is the view checked for each id and the one stored as rootView. The inflated layout has no root
 * of its own in this binding.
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

public final class Avatar80dpBinding {
  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  private final View rootView;

  private Avatar80dpBinding(@NonNull View rootView, @NonNull FrameLayout avatarFrame,
      @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.profileImage = profileImage;
  }

  @NonNull
  public static Avatar80dpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail immediately
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind must run after this, on
    // parent, or the avatar ids would not be present.
    inflater.inflate(R.layout.avatar_80dp, parent);
    return bind(parent);
  }

  @NonNull
  public static Avatar80dpBinding bind(@NonNull View rootView) {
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

      return new Avatar80dpBinding(rootView, avatarFrame, profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
