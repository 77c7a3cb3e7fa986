/*
 * Binds the upload tile's views after its layout is merged into a caller-supplied parent: a
 * container, an image for the post, a failure icon, a success container and a text for the upload
 * percentage. inflate attaches the children to the parent and binds the parent as the root. bind
 * requires all five views and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class UploadTileBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView failedIcon;

  @NonNull
  public final ImageView imageToPost;

  @NonNull
  public final FrameLayout successContainer;

  @NonNull
  public final TextView textPercentOfUpload;

  private UploadTileBinding(@NonNull View rootView, @NonNull FrameLayout container,
      @NonNull ImageView failedIcon, @NonNull ImageView imageToPost,
      @NonNull FrameLayout successContainer, @NonNull TextView textPercentOfUpload) {
    this.rootView = rootView;
    this.container = container;
    this.failedIcon = failedIcon;
    this.imageToPost = imageToPost;
    this.successContainer = successContainer;
    this.textPercentOfUpload = textPercentOfUpload;
  }

  @NonNull
  public static UploadTileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the children go straight into parent, the stored root is the parent, not a view
    // created from this layout.
    inflater.inflate(AppResources.layout.custom_component_upload_tile, parent);
    return bind(parent);
  }

  @NonNull
  public static UploadTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is looked up first, so a tile missing several views always reports container
      // when it is among them.
      id = AppResources.ViewIds.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.failedIcon;
      ImageView failedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (failedIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageToPost;
      ImageView imageToPost = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageToPost == null) {
        break missingId;
      }

      id = AppResources.ViewIds.successContainer;
      FrameLayout successContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textPercentOfUpload;
      TextView textPercentOfUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPercentOfUpload == null) {
        break missingId;
      }

      // The binding only stores references; it sets no text or visibility on the views it found.
      return new UploadTileBinding(rootView, container, failedIcon, imageToPost,
          successContainer, textPercentOfUpload);
    }
    // The message names the first missing id in lookup order, for example successContainer when
    // the first three views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
