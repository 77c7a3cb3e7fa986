/*
 * Binds the custom_bar_cancel_title_save layout, whose views are inflated straight into a caller's
 * parent that then serves as the root. inflate requires a non-null parent, adds the layout's views
 * into it, and binds the parent. bind resolves five required children by ID in order and throws
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout resource {@code AppResources.layout.custom_bar_cancel_title_save}.
 */
public final class CustomBarBinding {
  /**
   * Holds the view given to bind, which is the caller's parent when created through inflate.
   */
  @NonNull
  private final View root;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final FrameLayout rightButton;

  @NonNull
  public final TextView textLeftButton;

  @NonNull
  public final TextView textRightButton;

  @NonNull
  public final TextView title;

  private CustomBarBinding(@NonNull View root, @NonNull FrameLayout leftButton,
      @NonNull FrameLayout rightButton, @NonNull TextView textLeftButton,
      @NonNull TextView textRightButton, @NonNull TextView title) {
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.textLeftButton = textLeftButton;
    this.textRightButton = textRightButton;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CustomBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message "parent" before inflation,
    // regardless of the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the layout's views into parent, so parent
    // becomes the view searched by bind.
    inflater.inflate(AppResources.layout.custom_bar_cancel_title_save, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this block, leaving id set to the missing ID.
    missingId: {
      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightButton;
      FrameLayout rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_left_button;
      TextView textLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (textLeftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_right_button;
      TextView textRightButton = ViewBindings.findChildViewById(rootView, id);
      if (textRightButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so any View can serve as root once all five children are found.
      return new CustomBarBinding(rootView, leftButton, rightButton, textLeftButton, textRightButton, title);
    }
    // For example, if only title is missing, the message names "<package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
