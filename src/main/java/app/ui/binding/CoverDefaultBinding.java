/*
 * Binds the default cover's card container and image after the layout is merged into a
 * caller-supplied parent, which bind uses as the root. bind requires both views and throws on the
 * first one missing, naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class CoverDefaultBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView image;

  private CoverDefaultBinding(@NonNull View rootView, @NonNull MaterialCardView container,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @NonNull
  public static CoverDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are attached to parent, so bind below searches the parent rather than
    // a new root.
    inflater.inflate(AppResources.layout.custom_cover_default, parent);
    return bind(parent);
  }

  @NonNull
  public static CoverDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.container;
      // The container must be a MaterialCardView; a view of another type with this id fails with
      // ClassCastException.
      MaterialCardView container = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new CoverDefaultBinding(rootView, container, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
