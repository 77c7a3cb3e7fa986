/*
 * Binds the report reasons layout, whose RelativeLayout root holds a RecyclerView, three title
 * TextViews, a cancel TextView and an ImageView. Either inflate overload creates the tree and
 * passes its root to bind. bind finds the six child views by id and returns an immutable holder,
 * or throws naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class ReportReasonsBinding {
   private final RelativeLayout rootView;

   public final TextView cancelReasonReport;

   public final ImageView goBack;

   public final RecyclerView reasonsList;

   public final TextView reportReasonTitle;

   public final TextView secondaryTitleReasons;

   public final TextView titleReasonReport;

   /**
    * Reached only from bind once all six lookups are non-null, so every field of an instance is
    * set.
    */
   private ReportReasonsBinding(RelativeLayout rootView, TextView cancelReasonReport,
       ImageView goBack, RecyclerView reasonsList, TextView reportReasonTitle,
       TextView secondaryTitleReasons, TextView titleReasonReport) {
     this.rootView = rootView;
     this.cancelReasonReport = cancelReasonReport;
     this.goBack = goBack;
     this.reasonsList = reasonsList;
     this.reportReasonTitle = reportReasonTitle;
     this.secondaryTitleReasons = secondaryTitleReasons;
     this.titleReasonReport = titleReasonReport;
   }

   @NonNull
   public static ReportReasonsBinding bind(@NonNull View rootView) {
     // Looks up each child in turn; the first missing one breaks out with its id.
     int id;
     // Breaking out of this block bypasses the return; the code after it builds the error from
     // whatever id holds at that moment.
     missingId: {
       // Setting id first means that, if for example goBack is absent, the loop over lookups stops
       // with id equal to goBack's id and the message names goBack.
       id = AppResources.ViewIds.cancel_reason_report;
       TextView cancelReasonReport = ViewBindings.findChildViewById(rootView, id);
       if (cancelReasonReport == null) {
         break missingId;
       }

       id = AppResources.ViewIds.goBack;
       ImageView goBack = ViewBindings.findChildViewById(rootView, id);
       if (goBack == null) {
         break missingId;
       }

       id = AppResources.ViewIds.reasons_list;
       RecyclerView reasonsList = ViewBindings.findChildViewById(rootView, id);
       if (reasonsList == null) {
         break missingId;
       }

       id = AppResources.ViewIds.report_reason_title;
       TextView reportReasonTitle = ViewBindings.findChildViewById(rootView, id);
       if (reportReasonTitle == null) {
         break missingId;
       }

       id = AppResources.ViewIds.secondary_title_reasons;
       TextView secondaryTitleReasons = ViewBindings.findChildViewById(rootView, id);
       if (secondaryTitleReasons == null) {
         break missingId;
       }

       id = AppResources.ViewIds.title_reason_report;
       TextView titleReasonReport = ViewBindings.findChildViewById(rootView, id);
       if (titleReasonReport == null) {
         break missingId;
       }

       // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
       // though every child was found.
       return new ReportReasonsBinding((RelativeLayout) rootView, cancelReasonReport, goBack,
           reasonsList, reportReasonTitle, secondaryTitleReasons, titleReasonReport);
     }
     // getResourceName expands the numeric id into a readable resource name for the exception
     // text.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ReportReasonsBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ReportReasonsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The layout is inflated unattached, with parent used only for layout params; the optional
     // add below attaches it afterwards.
     View root = inflater.inflate(AppResources.layout.fragment_report_reasons_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }
}
