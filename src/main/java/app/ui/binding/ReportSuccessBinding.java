/*
 * Binds the report-success layout: one image and five text views showing the report outcome and
 * reasons. inflate builds the tree detached, optionally attaches it, and passes it to bind. bind
 * checks the six children in declaration order and either returns a fully populated binding or
 * throws, naming the first one it could not find. Unlike the bottom-sheet bindings, there is no
 * separate field for the root layout; callers reach it only through getRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ReportSuccessBinding {
  private final RelativeLayout rootView;

  public final ImageView reportImage;

  public final TextView reportReasonTitle;

  public final TextView reportSuccess;

  public final TextView secondaryTitleReasons;

  public final TextView thanksForHelp;

  public final TextView titleReasonReport;

  private ReportSuccessBinding(RelativeLayout rootView, ImageView reportImage,
      TextView reportReasonTitle, TextView reportSuccess,
      TextView secondaryTitleReasons, TextView thanksForHelp,
      TextView titleReasonReport) {
    this.rootView = rootView;
    this.reportImage = reportImage;
    this.reportReasonTitle = reportReasonTitle;
    this.reportSuccess = reportSuccess;
    this.secondaryTitleReasons = secondaryTitleReasons;
    this.thanksForHelp = thanksForHelp;
    this.titleReasonReport = titleReasonReport;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Produces an unattached tree. The caller must add getRootView() to a parent.
   */
  public static ReportSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the root is added by the next
    // step. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_report_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so when a lookup returns null the break carries that id
   * to the throw below.
   */
  public static ReportSuccessBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.report_image;
      ImageView reportImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.report_reason_title;
      TextView reportReasonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportReasonTitle == null) {
        break missingId;
      }

      id = R.id.report_success;
      TextView reportSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportSuccess == null) {
        break missingId;
      }

      id = R.id.secondary_title_reasons;
      TextView secondaryTitleReasons = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitleReasons == null) {
        break missingId;
      }

      id = R.id.thanks_for_help;
      TextView thanksForHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thanksForHelp == null) {
        break missingId;
      }

      id = R.id.title_reason_report;
      TextView titleReasonReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleReasonReport == null) {
        break missingId;
      }

      // The root is cast only here, after all six children are found. A non-RelativeLayout root
      // therefore still passes every lookup and then throws ClassCastException.
      return new ReportSuccessBinding((RelativeLayout) rootView, reportImage, reportReasonTitle,
          reportSuccess, secondaryTitleReasons, thanksForHelp, titleReasonReport);
    }
    // Converts the id to its resource name. A layout missing report_success reports only that
    // name, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
