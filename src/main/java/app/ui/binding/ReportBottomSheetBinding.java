/*
 * Binds the report bottom sheet: the RelativeLayout root, which is also exposed as reportLayout,
 * and six children covering the cancel and submit buttons, a reason container, a top image, a
 * title and a plain View. The inflate overloads either create a detached tree or attach it to a
 * given parent, then call bind. bind checks each child in order and throws with the resource name
 * of the first missing one. A returned binding is always complete.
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

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class ReportBottomSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final FrameLayout reasonChosen;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ImageView topLayout;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View view1;

  private ReportBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull TextView cancelBtn,
      @NonNull FrameLayout reasonChosen, @NonNull TextView submitBtn,
      @NonNull ImageView topLayout, @NonNull TextView tvReport, @NonNull View view1) {
    this.rootView = rootView;
    this.reportLayout = bottomSheetLayout;
    this.cancelBtn = cancelBtn;
    this.reasonChosen = reasonChosen;
    this.submitBtn = submitBtn;
    this.topLayout = topLayout;
    this.tvReport = tvReport;
    this.view1 = view1;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    // This overload suits callers that set the root as content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here; the boolean argument only decides whether addView runs
    // afterwards, and that call requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_report_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a RelativeLayout fails
      // with a ClassCastException before any missing child can be reported.
      RelativeLayout bottomSheetLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.cancel_btn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reason_chosen;
      FrameLayout reasonChosen = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reasonChosen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.submit_btn;
      TextView submitBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_report;
      TextView tvReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view1;
      // view1 is kept as a plain View with no cast, so any class with this id is accepted; only
      // its absence fails.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The same root object is passed twice, so reportLayout and getRoot always return one and
      // the same view.
      return new ReportBottomSheetBinding(bottomSheetLayout, bottomSheetLayout, cancelBtn,
          reasonChosen, submitBtn, topLayout, tvReport, view1);
    }
    // id holds the last identifier tried, which is the missing one; the message names it through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
