/*
 * Binds a layout whose RelativeLayout root contains a single required ComposeView. bind resolves
 * that view by id, then casts the root and builds the object. A null lookup instead raises an
 * exception naming the id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.AppResources;

public final class UploadTabMediaPickerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView listOfItems;

  @NonNull
  public final RelativeLayout rootLayout;

  private UploadTabMediaPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView listOfItems, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.listOfItems = listOfItems;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static UploadTabMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.upload_tab_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadTabMediaPickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // With only one lookup, id always holds list_of_items whenever the block is left, so the
    // exception message always names that resource.
    missingId: {
      id = AppResources.ViewIds.list_of_items;
      ComposeView listOfItems = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (listOfItems == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing ComposeView is reported before a wrong
      // root type would be.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new UploadTabMediaPickerBinding((RelativeLayout) rootView, listOfItems, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
