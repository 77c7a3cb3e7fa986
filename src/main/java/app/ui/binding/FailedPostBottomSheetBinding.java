/*
 * Wraps the user_post_failed_failed_bottom_sheet layout and gives typed, final references to its
 * root and eleven child views. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which finds each
 * child by id and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class FailedPostBottomSheetBinding {
  /**
   * The same object as contentLayout, since bind passes the root for both; it stays private and is
   * reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout containerTexts;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout deleteContainer;

  @NonNull
  public final TextView failedUploadText;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final LinearLayout iconContainerRetry;

  @NonNull
  public final View line;

  @NonNull
  public final TextView retry;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView topLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument can be null
   * here.
   */
  private FailedPostBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout containerTexts,
      @NonNull TextView delete, @NonNull LinearLayout deleteContainer,
      @NonNull TextView failedUploadText, @NonNull LinearLayout iconContainer,
      @NonNull LinearLayout iconContainerRetry, @NonNull View line, @NonNull TextView retry,
      @NonNull LinearLayout retryContainer, @NonNull TextView subtitle,
      @NonNull ImageView topLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.containerTexts = containerTexts;
    this.delete = delete;
    this.deleteContainer = deleteContainer;
    this.failedUploadText = failedUploadText;
    this.iconContainer = iconContainer;
    this.iconContainerRetry = iconContainerRetry;
    this.line = line;
    this.retry = retry;
    this.retryContainer = retryContainer;
    this.subtitle = subtitle;
    this.topLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FailedPostBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedPostBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when a parent is given. The parent then still supplies layout
    // params, but the call returns the layout's own root instead of the parent, and attaching is
    // done by hand just below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.user_post_failed_failed_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedPostBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // exception code below. Because id is set before each search, the message names the view that
    // was really absent. Lookups run in a fixed order and stop at the first miss: if both delete
    // and subtitle are absent, only delete is reported.
    missingId: {
      // The root itself serves as contentLayout, so it needs no lookup. A root that is not a
      // RelativeLayout fails here with a ClassCastException, before any missing-id check runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.containter_texts;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id.
      RelativeLayout containterTexts = ViewBindings.findChildViewById(rootView, id);
      if (containterTexts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.delete_container;
      LinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.failed_upload_text;
      TextView failedUploadText = ViewBindings.findChildViewById(rootView, id);
      if (failedUploadText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_container_retry;
      LinearLayout iconContainerRetry = ViewBindings.findChildViewById(rootView, id);
      if (iconContainerRetry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.ViewIds.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.retry_container;
      LinearLayout retryContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_layout;
      ImageView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new FailedPostBottomSheetBinding((RelativeLayout) rootView, contentLayout,
          containterTexts, delete, deleteContainer, failedUploadText, iconContainer,
          iconContainerRetry, line, retry, retryContainer, subtitle, topLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:type/entry, so a missing delete view gives a message ending in id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
