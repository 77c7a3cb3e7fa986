/*
 * Wraps the fragment_cover_image_picker_bottom_sheet layout, whose root is a FrameLayout, and
 * exposes three typed children: a RelativeLayout, a FragmentContainerView and an ImageView. Either
 * inflate overload creates the view tree and hands it to bind. bind resolves each child by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class CoverImagePickerSheetBinding {
  /**
   * The only reference to the root, since this layout has no contentLayout field aliasing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final FragmentContainerView navHostReportReasonsSheet;

  @NonNull
  public final ImageView sheetButton;

  private CoverImagePickerSheetBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomLayout,
      @NonNull FragmentContainerView navHostReportReasonsSheet, @NonNull ImageView sheetButton) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.navHostReportReasonsSheet = navHostReportReasonsSheet;
    this.sheetButton = sheetButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static CoverImagePickerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverImagePickerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens by hand,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_cover_image_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverImagePickerSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // Ids are checked in the order bottom_layout, nav_host_report_reasons_sheet, sheet_button, and
    // the first miss breaks out to the exception code.
    missingId: {
      id = AppResources.ViewIds.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nav_host_report_reasons_sheet;
      FragmentContainerView navHostReportReasonsSheet = ViewBindings.findChildViewById(rootView, id);
      if (navHostReportReasonsSheet == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sheet_button;
      ImageView sheetButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetButton == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new CoverImagePickerSheetBinding((FrameLayout) rootView, bottomLayout,
          navHostReportReasonsSheet, sheetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
