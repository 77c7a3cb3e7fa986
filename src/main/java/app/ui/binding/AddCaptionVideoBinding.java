/*
 * Wraps the add_caption_video_fragment layout, exposing its RelativeLayout root and ten typed
 * children, among them caption and upload components, a ComposeView and a thumbnail image with its
 * container. Callers inflate through the three-argument inflate or pass an existing view to bind.
 * bind resolves every id in a fixed order and throws a NullPointerException naming the first one
 * absent. Otherwise it builds an instance whose fields are all final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarCancelTitleSave;
import com.selvatec.android.ui.components.uploadComponents.UploadCaptionComponent;
import com.selvatec.android.ui.components.uploadComponents.UploadChoiceForPostComponent;

public final class AddCaptionVideoBinding {
  /**
   * Holds the same object as contentLayout, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UploadCaptionComponent captionContainer;

  @NonNull
  public final FrameLayout changeCoverContainer;

  @NonNull
  public final TextView changeCoverTv;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View grayOverlay;

  @NonNull
  public final ComposeView hashtagOrMentionComposeView;

  @NonNull
  public final ImageView thumbnailIv;

  @NonNull
  public final ConstraintLayout thumbnailivContainer;

  @NonNull
  public final CustomUpBarCancelTitleSave upBar;

  @NonNull
  public final UploadChoiceForPostComponent uploadChoicesComponent;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private AddCaptionVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull UploadCaptionComponent captionContainer,
      @NonNull FrameLayout changeCoverContainer, @NonNull TextView changeCoverTv,
      @NonNull RelativeLayout contentLayout, @NonNull View grayOverlay,
      @NonNull ComposeView hashtagOrMentionComposeView, @NonNull ImageView thumbnailIv,
      @NonNull ConstraintLayout thumbnailivContainer, @NonNull CustomUpBarCancelTitleSave upBar,
      @NonNull UploadChoiceForPostComponent uploadChoicesComponent) {
    this.rootView = rootView;
    this.captionContainer = captionContainer;
    this.changeCoverContainer = changeCoverContainer;
    this.changeCoverTv = changeCoverTv;
    this.contentLayout = contentLayout;
    this.grayOverlay = grayOverlay;
    this.hashtagOrMentionComposeView = hashtagOrMentionComposeView;
    this.thumbnailIv = thumbnailIv;
    this.thumbnailivContainer = thumbnailivContainer;
    this.upBar = upBar;
    this.uploadChoicesComponent = uploadChoicesComponent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so no parentless shortcut exists; attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static AddCaptionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout params the parent supplies but returns
    // the layout root instead of the parent, which bind needs.
    View root = inflater.inflate(AppResources.layout.add_caption_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCaptionVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. Because id is assigned just before each search, the message always names the view
    // that failed.
    missingId: {
      // The order of these checks decides what is reported: with both caption_container and upBar
      // absent, only caption_container appears in the message.
      id = AppResources.ViewIds.caption_container;
      UploadCaptionComponent captionContainer = ViewBindings.findChildViewById(rootView, id);
      if (captionContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.changeCoverContainer;
      FrameLayout changeCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeCoverContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.change_cover_tv;
      TextView changeCoverTv = ViewBindings.findChildViewById(rootView, id);
      if (changeCoverTv == null) {
        break missingId;
      }

      // The cast comes after the first three lookups succeed. A layout lacking caption_container,
      // changeCoverContainer or change_cover_tv therefore reports that id rather than a
      // ClassCastException from a wrong root type.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.gray_overlay;
      View grayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (grayOverlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hashtagOrMentionComposeView;
      ComposeView hashtagOrMentionComposeView = ViewBindings.findChildViewById(rootView, id);
      if (hashtagOrMentionComposeView == null) {
        break missingId;
      }

      // thumbnail_iv and thumbnailivContainer are separate ids, and each must be present for bind
      // to succeed.
      id = AppResources.ViewIds.thumbnail_iv;
      ImageView thumbnailIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thumbnailivContainer;
      ConstraintLayout thumbnailivContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailivContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.upBar;
      CustomUpBarCancelTitleSave upBar = ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.uploadChoicesComponent;
      UploadChoiceForPostComponent uploadChoicesComponent = ViewBindings.findChildViewById(rootView, id);
      if (uploadChoicesComponent == null) {
        break missingId;
      }

      // The root object is passed both as rootView and as contentLayout, so the two fields refer
      // to the same view.
      return new AddCaptionVideoBinding((RelativeLayout) rootView, captionContainer,
          changeCoverContainer, changeCoverTv, contentLayout, grayOverlay,
          hashtagOrMentionComposeView, thumbnailIv, thumbnailivContainer, upBar,
          uploadChoicesComponent);
    }
    // getResourceName maps the int id back to its package:id/entry form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
