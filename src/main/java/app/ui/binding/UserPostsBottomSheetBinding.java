/*
 * Gives typed access to the user-posts bottom sheet: cancel, delete and edit-caption controls,
 * their containers, an icon row and a top image. inflate creates the tree and defers to bind. bind
 * resolves each child by id in a fixed order and builds the binding only when all are present, so
 * callers can use every field without null checks. Fields are final and tied to the single tree
 * that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class UserPostsBottomSheetBinding {
  private final RelativeLayout rootView;

  /**
   * This is the same RelativeLayout as rootView, taken from the cast root rather than from an id
   * lookup.
   */
  public final RelativeLayout rootLayout;

  public final TextView cancelButton;

  public final LinearLayout cancelContainer;

  public final TextView deleteButton;

  public final LinearLayout deleteContainer;

  public final TextView editCaption;

  public final LinearLayout editContainer;

  public final LinearLayout iconContainer;

  public final ImageView topLayout;

  private UserPostsBottomSheetBinding(RelativeLayout rootView,
      RelativeLayout rootLayout, TextView cancelButton,
      LinearLayout cancelContainer, TextView deleteButton,
      LinearLayout deleteContainer, TextView editCaption,
      LinearLayout editContainer, LinearLayout iconContainer,
      ImageView topLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.cancelContainer = cancelContainer;
    this.deleteButton = deleteButton;
    this.deleteContainer = deleteContainer;
    this.editCaption = editCaption;
    this.editContainer = editContainer;
    this.iconContainer = iconContainer;
    this.topLayout = topLayout;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static UserPostsBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and only added to parent when attachToParent is true.
   * That path needs a non-null parent, or addView throws.
   */
  public static UserPostsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_user_posts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view breaks out of the labelled block with id set to the id being looked up, which
   * skips construction and reaches the throw.
   */
  public static UserPostsBottomSheetBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Fails with ClassCastException if the bound layout's root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.cancel_button;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_container;
      LinearLayout cancelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelContainer == null) {
        break missingId;
      }

      // The field is deleteButton but the id is delete. Renaming either one does not rename the
      // other.
      id = R.id.delete;
      TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_container;
      LinearLayout deleteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      // The field is looked up under the camel-case id editCaption, unlike the underscore ids
      // around it.
      id = R.id.editCaption;
      TextView editCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCaption == null) {
        break missingId;
      }

      id = R.id.edit_container;
      LinearLayout editContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all eight children resolved.
      return new UserPostsBottomSheetBinding((RelativeLayout) rootView, rootLayout, cancelButton,
          cancelContainer, deleteButton, deleteContainer, editCaption, editContainer, iconContainer,
          topLayout);
    }
    // The message carries the resource name, not the raw integer. A layout without
    // delete_container reports that name even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
