/*
 * Holds references to the views of fragment_delete_comment_bottom_sheet. These are the root
 * RelativeLayout, a LinearLayout under delete_btn and an ImageView under top_layout. inflate
 * builds the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * checks the two ids in order and either builds the binding or throws an exception naming the
 * first missing id.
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

import androidx.viewbinding.ViewBindings;
import com.welledor.sdk.R;

public final class DeleteCommentSheetBinding {
  @NonNull
  public final LinearLayout deleteButtons;

  /**
   * Always the same object as getRoot() returns, because bind passes the cast root for this field.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  private final RelativeLayout rootView;

  private DeleteCommentSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout deleteButtons, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.deleteButtons = deleteButtons;
    this.contentLayout = contentLayout;
    this.topImage = topImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteCommentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The root's layout parameters therefore come from
    // no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteCommentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_comment_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteCommentSheetBinding bind(@NonNull View rootView) {
    // The root is cast before any id is checked, so a root that is not a RelativeLayout throws
    // ClassCastException before a missing-view error can be raised.
    RelativeLayout topLayout = (RelativeLayout) rootView;

    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.delete_btn;
      LinearLayout deleteButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteButtons == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only when both ids gave non-null views. The root goes in twice, as the root and as
      // contentLayout.
      return new DeleteCommentSheetBinding((RelativeLayout) rootView, deleteButtons, topLayout,
          topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
