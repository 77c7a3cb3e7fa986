/*
 * Wraps the add_caption_image_fragment layout, exposing its RelativeLayout root and nine typed
 * child views, several of them custom components and a ComposeView. A caller inflates through the
 * single three-argument inflate, or passes an existing view to bind. bind checks each required id
 * in a fixed order and, on the first miss, throws a NullPointerException with that view's resource
 * name. The finished instance only holds final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarCancelTitleSave;
import com.selvatec.android.ui.components.uploadComponents.UploadCaptionComponent;
import com.selvatec.android.ui.components.uploadComponents.UploadChoiceForPostComponent;

public final class AddCaptionImageBinding {
  /**
   * Holds the same object as contentLayout, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UploadCaptionComponent captionContainer;

  @NonNull
  public final ImageView captionImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout containerOfImageEdit;

  @NonNull
  public final LinearLayout containerOfMentionHashtag;

  @NonNull
  public final View grayOverlay;

  @NonNull
  public final ComposeView hashtagOrMentionComposeView;

  @NonNull
  public final CustomUpBarCancelTitleSave upBar;

  @NonNull
  public final UploadChoiceForPostComponent uploadChoicesComponent;

  /**
   * Called only from bind once all lookups have returned non-null views.
   */
  private AddCaptionImageBinding(@NonNull RelativeLayout rootView,
      @NonNull UploadCaptionComponent captionContainer, @NonNull ImageView captionImage,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout containerOfImageEdit,
      @NonNull LinearLayout containerOfMentionHashtag, @NonNull View grayOverlay,
      @NonNull ComposeView hashtagOrMentionComposeView, @NonNull CustomUpBarCancelTitleSave upBar,
      @NonNull UploadChoiceForPostComponent uploadChoicesComponent) {
    this.rootView = rootView;
    this.captionContainer = captionContainer;
    this.captionImage = captionImage;
    this.contentLayout = contentLayout;
    this.containerOfImageEdit = containerOfImageEdit;
    this.containerOfMentionHashtag = containerOfMentionHashtag;
    this.grayOverlay = grayOverlay;
    this.hashtagOrMentionComposeView = hashtagOrMentionComposeView;
    this.upBar = upBar;
    this.uploadChoicesComponent = uploadChoicesComponent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers always state the parent and whether to
   * attach; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AddCaptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the call still
    // returns the layout root, which bind needs; attachment is then done explicitly.
    View root = inflater.inflate(AppResources.layout.add_caption_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCaptionImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // A break from this labeled block skips the return and falls through to the exception. id
    // always holds the id of the view just searched, which is what the message reports.
    missingId: {
      // caption_container is looked up first, so when several views are absent the message names
      // this one if it is among them.
      id = AppResources.ViewIds.caption_container;
      UploadCaptionComponent captionContainer = ViewBindings.findChildViewById(rootView, id);
      if (captionContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.caption_image;
      ImageView captionImage = ViewBindings.findChildViewById(rootView, id);
      if (captionImage == null) {
        break missingId;
      }

      // The cast runs only after caption_container and caption_image are found. A layout missing
      // either reports that id instead of the ClassCastException a wrong root type would raise
      // here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.containerOfImageEdit;
      RelativeLayout containerOfImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (containerOfImageEdit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.containerOfMentionHashtag;
      LinearLayout containerOfMentionHashtag = ViewBindings.findChildViewById(rootView, id);
      if (containerOfMentionHashtag == null) {
        break missingId;
      }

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

      // The root object is passed twice, as rootView and as contentLayout, so both fields always
      // refer to the same view.
      return new AddCaptionImageBinding((RelativeLayout) rootView, captionContainer, captionImage,
          contentLayout, containerOfImageEdit, containerOfMentionHashtag, grayOverlay,
          hashtagOrMentionComposeView, upBar, uploadChoicesComponent);
    }
    // getResourceName maps the int id back to a readable package:id/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
