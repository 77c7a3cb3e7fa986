/*
 * Binds the report-options bottom sheet: a RelativeLayout root, exposed also as reportLayout, with
 * delete and report LinearLayouts and a top ImageView. inflate builds the tree from the layout and
 * passes it to bind. bind casts the root first and then resolves the three children in order. It
 * throws with the resource name of the first absent one, so a returned binding always holds every
 * view.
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

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class ReportOptionsBottomSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final LinearLayout deleteBtn;

  @NonNull
  public final LinearLayout reportBtn;

  @NonNull
  public final ImageView topLayout;

  private ReportOptionsBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull LinearLayout deleteBtn,
      @NonNull LinearLayout reportBtn, @NonNull ImageView topLayout) {
    this.rootView = rootView;
    this.reportLayout = bottomSheetLayout;
    this.deleteBtn = deleteBtn;
    this.reportBtn = reportBtn;
    this.topLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers without a parent: it inflates unattached, and the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_report_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOptionsBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with a
      // ClassCastException ahead of any missing-child error.
      RelativeLayout bottomSheetLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.delete_btn;
      LinearLayout deleteBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.report_btn;
      LinearLayout reportBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root appears twice because reportLayout is the root itself. Both fields refer to one
      // object, and getRoot returns it too.
      return new ReportOptionsBottomSheetBinding(bottomSheetLayout, bottomSheetLayout,
          deleteBtn, reportBtn, topLayout);
    }
    // id was set right before the lookup that returned null, so the message names that view. For
    // example, a missing report_btn is reported even though delete_btn was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
