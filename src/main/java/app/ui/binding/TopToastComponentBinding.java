/*
 * Wraps a toast layout's views in one object, so callers reach each view through a typed field
 * instead of repeated id lookups. inflate adds the layout's views straight into a parent the
 * caller supplies, then hands that parent to bind. bind searches the parent for twenty-eight ids
 * in a fixed order and stops at the first one it cannot find. It calls the private constructor
 * only when every lookup succeeds, so a returned binding never holds a null view. A missing view
 * ends in a NullPointerException that names that view's resource, instead of a partly filled
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.R;
import com.selvatec.android.ui.components.avatar.avatar_36dp.CustomAvatar36dpComponent;
import com.selvatec.android.ui.components.avatar.avatar_48dp.CustomAvatar48dpComponent;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every public field is final and set once, so a view later replaced in the hierarchy leaves the
 * field pointing at the old one.
 */
public final class TopToastComponentBinding {
  /**
   * Holds the view bind was called with. After inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * avatar1 and avatar2 share the 36dp avatar type, while soloAvatar uses the 48dp type. Each
   * lookup result is assigned to its declared type, so a layout element of another class at that
   * id fails inside bind with a ClassCastException rather than at later use.
   */
  @NonNull
  public final CustomAvatar36dpComponent avatar1;

  @NonNull
  public final CustomAvatar36dpComponent avatar2;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * A ComposeView, so its content is supplied through Compose rather than View setters. The
   * binding only holds the reference and sets nothing on it.
   */
  @NonNull
  public final ComposeView blurhashView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout doubleAvatar;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout information;

  @NonNull
  public final LinearLayout liveNotificationContainer;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ImageView postPreviewImage;

  @NonNull
  public final LinearLayout sideButtons;

  @NonNull
  public final CustomAvatar48dpComponent soloAvatar;

  @NonNull
  public final ConstraintLayout topToastContainer;

  @NonNull
  public final ImageView topToastIconDone;

  @NonNull
  public final ImageView topToastIconError;

  @NonNull
  public final ImageView topToastRightIconDone;

  @NonNull
  public final ImageView topToastRightIconError;

  @NonNull
  public final TextView topToastText;

  @NonNull
  public final TextView uploadFailedSubtitle;

  @NonNull
  public final TextView uploadFailedTitle;

  @NonNull
  public final TextView uploadSuccessfulTitle;

  @NonNull
  public final ConstraintLayout uploadToastContainer;

  @NonNull
  public final ImageView uploadToastIconDone;

  @NonNull
  public final ImageView uploadToastIconError;

  /**
   * Stores each view unchanged. The parameters follow the same order as the lookups in bind and
   * the argument list at its end, so adding a view means updating the field, this list and that
   * call together.
   */
  private TopToastComponentBinding(@NonNull View rootView,
      @NonNull CustomAvatar36dpComponent avatar1, @NonNull CustomAvatar36dpComponent avatar2,
      @NonNull FrameLayout avatarContainer, @NonNull ComposeView blurhashView,
      @NonNull ImageView cancelButton, @NonNull FrameLayout container,
      @NonNull FrameLayout doubleAvatar, @NonNull FrameLayout imageContainer,
      @NonNull LinearLayout info, @NonNull LinearLayout information,
      @NonNull LinearLayout liveNotificationContainer, @NonNull TextView notificationDescription,
      @NonNull TextView notificationTitle, @NonNull ImageView postPreviewImage,
      @NonNull LinearLayout sideButtons, @NonNull CustomAvatar48dpComponent soloAvatar,
      @NonNull ConstraintLayout topToastContainer, @NonNull ImageView topToastIconDone,
      @NonNull ImageView topToastIconError, @NonNull ImageView topToastRightIconDone,
      @NonNull ImageView topToastRightIconError, @NonNull TextView topToastText,
      @NonNull TextView uploadFailedSubtitle, @NonNull TextView uploadFailedTitle,
      @NonNull TextView uploadSuccessfulTitle, @NonNull ConstraintLayout uploadToastContainer,
      @NonNull ImageView uploadToastIconDone, @NonNull ImageView uploadToastIconError) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatarContainer = avatarContainer;
    this.blurhashView = blurhashView;
    this.cancelButton = cancelButton;
    this.container = container;
    this.doubleAvatar = doubleAvatar;
    this.imageContainer = imageContainer;
    this.info = info;
    this.information = information;
    this.liveNotificationContainer = liveNotificationContainer;
    this.notificationDescription = notificationDescription;
    this.notificationTitle = notificationTitle;
    this.postPreviewImage = postPreviewImage;
    this.sideButtons = sideButtons;
    this.soloAvatar = soloAvatar;
    this.topToastContainer = topToastContainer;
    this.topToastIconDone = topToastIconDone;
    this.topToastIconError = topToastIconError;
    this.topToastRightIconDone = topToastRightIconDone;
    this.topToastRightIconError = topToastRightIconError;
    this.topToastText = topToastText;
    this.uploadFailedSubtitle = uploadFailedSubtitle;
    this.uploadFailedTitle = uploadFailedTitle;
    this.uploadSuccessfulTitle = uploadSuccessfulTitle;
    this.uploadToastContainer = uploadToastContainer;
    this.uploadToastIconDone = uploadToastIconDone;
    this.uploadToastIconError = uploadToastIconError;
  }

  /**
   * This overload needs a parent because the layout's views are attached to it at once, and the
   * parent then acts as the binding's root.
   */
  @NonNull
  public static TopToastComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null from Java callers. This explicit check throws with
    // the message "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it. The
    // returned view is ignored, since the lookups below run against parent itself.
    inflater.inflate(R.layout.top_toast_component, parent);
    // bind then searches all of parent's children, taking the first match in child order. An
    // existing child of parent that reuses one of these ids can therefore be picked up instead of
    // the new view.
    return bind(parent);
  }

  /**
   * Accepts any view that contains the layout's views. Each lookup searches inside the root's
   * children, not the root itself, and the first null ends the whole bind.
   */
  @NonNull
  public static TopToastComponentBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with a single
    // break. The success path leaves through the return at its end, so the code after the block
    // runs only on failure.
    missingId: {
      // Setting id before each lookup is what keeps the error message accurate. If avatar1 and
      // avatar2 are found but avatar_container is not, the break happens with id equal to
      // R.id.avatar_container, and the message names that view.
      id = R.id.avatar1;
      CustomAvatar36dpComponent avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      CustomAvatar36dpComponent avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.blurhashView;
      ComposeView blurhashView = ViewBindings.findChildViewById(rootView, id);
      if (blurhashView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.double_avatar;
      FrameLayout doubleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (doubleAvatar == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.information;
      LinearLayout information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.live_notification_container;
      LinearLayout liveNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveNotificationContainer == null) {
        break missingId;
      }

      id = R.id.notification_description;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.post_preview_image;
      ImageView postPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (postPreviewImage == null) {
        break missingId;
      }

      id = R.id.side_buttons;
      LinearLayout sideButtons = ViewBindings.findChildViewById(rootView, id);
      if (sideButtons == null) {
        break missingId;
      }

      id = R.id.solo_avatar;
      CustomAvatar48dpComponent soloAvatar = ViewBindings.findChildViewById(rootView, id);
      if (soloAvatar == null) {
        break missingId;
      }

      id = R.id.top_toast_container;
      ConstraintLayout topToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (topToastContainer == null) {
        break missingId;
      }

      id = R.id.top_toast_icon_done;
      ImageView topToastIconDone = ViewBindings.findChildViewById(rootView, id);
      if (topToastIconDone == null) {
        break missingId;
      }

      id = R.id.top_toast_icon_error;
      ImageView topToastIconError = ViewBindings.findChildViewById(rootView, id);
      if (topToastIconError == null) {
        break missingId;
      }

      id = R.id.top_toast_right_icon_done;
      ImageView topToastRightIconDone = ViewBindings.findChildViewById(rootView, id);
      if (topToastRightIconDone == null) {
        break missingId;
      }

      id = R.id.top_toast_right_icon_error;
      ImageView topToastRightIconError = ViewBindings.findChildViewById(rootView, id);
      if (topToastRightIconError == null) {
        break missingId;
      }

      id = R.id.top_toast_text;
      TextView topToastText = ViewBindings.findChildViewById(rootView, id);
      if (topToastText == null) {
        break missingId;
      }

      id = R.id.upload_failed_subtitle;
      TextView uploadFailedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailedSubtitle == null) {
        break missingId;
      }

      id = R.id.upload_failed_title;
      TextView uploadFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailedTitle == null) {
        break missingId;
      }

      id = R.id.upload_successful_title;
      TextView uploadSuccessfulTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadSuccessfulTitle == null) {
        break missingId;
      }

      id = R.id.upload_toast_container;
      ConstraintLayout uploadToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadToastContainer == null) {
        break missingId;
      }

      id = R.id.upload_toast_icon_done;
      ImageView uploadToastIconDone = ViewBindings.findChildViewById(rootView, id);
      if (uploadToastIconDone == null) {
        break missingId;
      }

      id = R.id.upload_toast_icon_error;
      ImageView uploadToastIconError = ViewBindings.findChildViewById(rootView, id);
      if (uploadToastIconError == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups return non-null, so the binding is built
      // complete or not at all. The cast to View changes nothing, since rootView already has that
      // type.
      return new TopToastComponentBinding((View) rootView, avatar1, avatar2, avatarContainer,
          blurhashView, cancelButton, container, doubleAvatar, imageContainer, info, information,
          liveNotificationContainer, notificationDescription, notificationTitle, postPreviewImage,
          sideButtons, soloAvatar, topToastContainer, topToastIconDone, topToastIconError,
          topToastRightIconDone, topToastRightIconError, topToastText, uploadFailedSubtitle,
          uploadFailedTitle, uploadSuccessfulTitle, uploadToastContainer, uploadToastIconDone,
          uploadToastIconError);
    }
    // getResourceName returns a name built from package, type and entry, ending for example in
    // id/cancel_button, so the message points at the exact element that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never need to null-check what bind or inflate
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
