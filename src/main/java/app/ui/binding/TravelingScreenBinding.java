/*
 * Binds the traveling_screen layout, a RelativeLayout root with two image views. Both inflate
 * overloads create the layout without attaching it unless asked, then call bind. bind finds
 * background and then profileIvSettings, and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.R;

public final class TravelingScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView profileIvSettings;

  private TravelingScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull ImageView profileIvSettings) {
    this.rootView = rootView;
    this.background = background;
    this.profileIvSettings = profileIvSettings;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.traveling_screen, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent on this path throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelingScreenBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.profileIvSettings;
      ImageView profileIvSettings = ViewBindings.findChildViewById(rootView, id);
      if (profileIvSettings == null) {
        break missingId;
      }

      // The id lookups never check the root's own type. This cast is where a root other than a
      // RelativeLayout fails, with ClassCastException.
      return new TravelingScreenBinding((RelativeLayout) rootView, background, profileIvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
