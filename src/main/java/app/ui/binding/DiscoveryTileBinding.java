/*
 * Binds the eleven views of a discovery tile. These are the card, its icon, image placeholder and
 * gradient, the title and description, a small avatar, the dismiss icon, the frame parent, and the
 * join and view buttons. inflate adds the tile layout into a given parent and binds from that
 * parent. bind can also be called with any existing view. The root is kept as a plain View with no
 * cast, so any container type is accepted. Lookups stop at the first absent id, which is then
 * reported by name in a NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.avatar.CustomAvatarSmallComponent;
import com.selvatec.android.ui.components.newButtons.components.CustomSecondaryButtonComponent;

public final class DiscoveryTileBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomAvatarSmallComponent avatarContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final FrameLayout frameParent;

  @NonNull
  public final CustomSecondaryButtonComponent joinButton;

  @NonNull
  public final ImageView noPhotoIcon;

  @NonNull
  public final CardView tile;

  @NonNull
  public final ImageView tileIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topShadeGradient;

  @NonNull
  public final CustomSecondaryButtonComponent viewButton;

  /**
   * Private and only reached from bind once every view was found, so all eleven public fields are
   * guaranteed non-null.
   */
  private DiscoveryTileBinding(@NonNull View rootView,
      @NonNull CustomAvatarSmallComponent avatarContainer, @NonNull TextView description,
      @NonNull ImageView dismissIcon, @NonNull FrameLayout frameParent,
      @NonNull CustomSecondaryButtonComponent joinButton, @NonNull ImageView noPhotoIcon,
      @NonNull CardView tile, @NonNull ImageView tileIcon, @NonNull TextView title,
      @NonNull ImageView topShadeGradient, @NonNull CustomSecondaryButtonComponent viewButton) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.description = description;
    this.dismissIcon = dismissIcon;
    this.frameParent = frameParent;
    this.joinButton = joinButton;
    this.noPhotoIcon = noPhotoIcon;
    this.tile = tile;
    this.tileIcon = tileIcon;
    this.title = title;
    this.topShadeGradient = topShadeGradient;
    this.viewButton = viewButton;
  }

  @NonNull
  public static DiscoveryTileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation alone does not stop a null at runtime; this check rejects it with the
    // message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the tile content to parent
    // immediately.
    inflater.inflate(AppResources.layout.discovery_tile, parent);
    // The binding is built on parent, so lookups start from the container that now holds the tile
    // content rather than from the inflated view itself.
    return bind(parent);
  }

  @NonNull
  public static DiscoveryTileBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one is reported by its resource name.
    int id;
    // Order is avatar_container, description, dismiss_icon, frame_parent, join_button,
    // no_photo_icon, tile, tile_icon, title, top_shade_gradient, view_button. A layout lacking
    // both tile and title reports tile, the earlier of the two.
    missingId: {
      id = AppResources.ViewIds.avatar_container;
      // The cast passes null through, so only a view of another class fails here with
      // ClassCastException; an absent view falls to the null check.
      CustomAvatarSmallComponent avatarContainer = (CustomAvatarSmallComponent) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dismiss_icon;
      ImageView dismissIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frame_parent;
      FrameLayout frameParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameParent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.join_button;
      // join_button and view_button both map to the same component class; each needs its own id,
      // or the second lookup fails the break check.
      CustomSecondaryButtonComponent joinButton = (CustomSecondaryButtonComponent) ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.no_photo_icon;
      ImageView noPhotoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noPhotoIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tile;
      CardView tile = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tile == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tile_icon;
      ImageView tileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_shade_gradient;
      ImageView topShadeGradient = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topShadeGradient == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_button;
      CustomSecondaryButtonComponent viewButton = (CustomSecondaryButtonComponent) ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, unlike bindings whose root must be a specific
      // layout class.
      return new DiscoveryTileBinding(rootView, avatarContainer, description, dismissIcon, frameParent, joinButton, noPhotoIcon, tile, tileIcon, title, topShadeGradient, viewButton);
    }
    // Uses the id left by the break to name the failing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
