/*
 * Binds three views of the avatar_48dp layout: a FrameLayout, a profile ImageView and a second
 * ImageView stored as whiteHalo. inflate adds the layout straight into the given parent and then
 * passes that parent to bind. The parent, not a separate inflated root, is the view checked for
 * each id and the one kept as rootView. Checks run in a fixed order, and the first null result
 * ends binding with an exception.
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

public final class Avatar48dpBinding {
  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView whiteHalo;

  @NonNull
  private final View rootView;

  private Avatar48dpBinding(@NonNull View rootView, @NonNull FrameLayout avatarFrame,
      @NonNull ImageView profileImage, @NonNull ImageView whiteHalo) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.profileImage = profileImage;
    this.whiteHalo = whiteHalo;
  }

  @NonNull
  public static Avatar48dpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at run time, so a null parent is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why bind receives parent
    // instead of the return value.
    inflater.inflate(R.layout.avatar_48dp, parent);
    return bind(parent);
  }

  @NonNull
  public static Avatar48dpBinding bind(@NonNull View rootView) {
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

      // whiteHalo is checked last, so a layout that has the frame and the profile image but no
      // white_halo fails here with that id in the message.
      id = R.id.white_halo;
      ImageView whiteHalo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (whiteHalo == null) {
        break missingId;
      }

      return new Avatar48dpBinding(rootView, avatarFrame, profileImage, whiteHalo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
