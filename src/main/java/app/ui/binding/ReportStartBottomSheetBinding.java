/*
 * Wraps the report-start bottom sheet layout in one object whose fields hold its cancel, mute and
 * report views, so callers skip repeated id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind fetches each required child by id, casts it, and hands all of them to
 * the private constructor. A binding is created only when every listed view is found; otherwise
 * bind throws and names the first missing id, so every public field is non-null.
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

public final class ReportStartBottomSheetBinding {
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking it
   * up. No missing-view check can fail for it.
   */
  public final RelativeLayout rootLayout;

  public final TextView cancelButton;

  public final LinearLayout cancelContainer;

  public final LinearLayout muteContainer;

  public final TextView mutePostDetails;

  public final TextView mutePostTitle;

  public final LinearLayout reportContainer;

  public final TextView startReport;

  public final ImageView topLayout;

  private ReportStartBottomSheetBinding(RelativeLayout rootView,
      RelativeLayout rootLayout, TextView cancelButton,
      LinearLayout cancelContainer, LinearLayout muteContainer,
      TextView mutePostDetails, TextView mutePostTitle,
      LinearLayout reportContainer, TextView startReport,
      ImageView topLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.cancelContainer = cancelContainer;
    this.muteContainer = muteContainer;
    this.mutePostDetails = mutePostDetails;
    this.mutePostTitle = mutePostTitle;
    this.reportContainer = reportContainer;
    this.startReport = startReport;
    this.topLayout = topLayout;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRootView() into a
   * hierarchy itself.
   */
  public static ReportStartBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportStartBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the root by
    // hand. Passing parent still lets the inflater derive layout params from it. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_report_start_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup first stores its id in id, so a break leaves id holding the view that came back
   * null.
   */
  public static ReportStartBottomSheetBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException before any child lookup if the layout root is not a
      // RelativeLayout.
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

      id = R.id.mute_container;
      LinearLayout muteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (muteContainer == null) {
        break missingId;
      }

      id = R.id.mute_post_details;
      TextView mutePostDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mutePostDetails == null) {
        break missingId;
      }

      id = R.id.mute_post_title;
      TextView mutePostTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mutePostTitle == null) {
        break missingId;
      }

      id = R.id.report_container;
      LinearLayout reportContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.start_report;
      TextView startReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startReport == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views.
      return new ReportStartBottomSheetBinding((RelativeLayout) rootView, rootLayout, cancelButton,
          cancelContainer, muteContainer, mutePostDetails, mutePostTitle, reportContainer,
          startReport, topLayout);
    }
    // Turns the numeric id into its resource name for the message. If both mute_container and
    // start_report are absent, only mute_container is reported, because checks run in field order
    // and stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
