/*
 * Wraps the inflated report pre-submit layout in an object whose final fields hold its views, so
 * callers reach each view without their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which fills every field or throws. A caller can also call bind
 * directly on a tree inflated elsewhere. Once built, the object never changes, and getRoot
 * returns the same RelativeLayout that rootLayout holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class ReportPreSubmitBinding {
   /**
    * Root of the bound tree, kept private and returned by getRoot; bind stores the same object
    * here and in rootLayout.
    */
   private final RelativeLayout rootView;

   public final ImageView backFromPreSubmit;

   public final TextView bodyText;

   public final TextView cancelReasonReport;

   public final TextView charText;

   /**
    * Not found by id: bind casts the root itself into this field, so it is the same instance as
    * rootView.
    */
   @NonNull
   public final RelativeLayout rootLayout;

   public final EditText multiLineEditText;

   public final TextView inputTitle;

   public final RecyclerView reasonBulletPoints;

   public final TextView removesText;

   public final TextView reportReasonTitle;

   public final LinearLayout reportWithInput;

   public final TextView secondaryTitleReasons;

   public final RelativeLayout sendMessage;

   public final TextView submitReport;

   public final TextView titleReasonReport;

   public final RelativeLayout topBar;

   /**
    * Private, so instances come only from bind, which passes each argument only after its lookup
    * returned non-null; every field is therefore non-null in any instance.
    */
   private ReportPreSubmitBinding(RelativeLayout rootView, ImageView backFromPreSubmit,
       TextView bodyText, TextView cancelReasonReport, TextView charText,
       @NonNull RelativeLayout rootLayout, EditText multiLineEditText, TextView inputTitle,
       RecyclerView reasonBulletPoints, TextView removesText, TextView reportReasonTitle,
       LinearLayout reportWithInput, TextView secondaryTitleReasons, RelativeLayout sendMessage,
       TextView submitReport, TextView titleReasonReport, RelativeLayout topBar) {
     this.rootView = rootView;
     this.backFromPreSubmit = backFromPreSubmit;
     this.bodyText = bodyText;
     this.cancelReasonReport = cancelReasonReport;
     this.charText = charText;
     this.rootLayout = rootLayout;
     this.multiLineEditText = multiLineEditText;
     this.inputTitle = inputTitle;
     this.reasonBulletPoints = reasonBulletPoints;
     this.removesText = removesText;
     this.reportReasonTitle = reportReasonTitle;
     this.reportWithInput = reportWithInput;
     this.secondaryTitleReasons = secondaryTitleReasons;
     this.sendMessage = sendMessage;
     this.submitReport = submitReport;
     this.titleReasonReport = titleReasonReport;
     this.topBar = topBar;
   }

   @NonNull
   public static ReportPreSubmitBinding bind(@NonNull View rootView) {
     // Looks up each child in turn; the first missing one breaks out with its id.
     int id;
     // Breaking out of this labelled block skips the constructor call and falls through to the
     // throw below, with id still holding the value of the lookup that failed.
     missingId: {
       // id is set before each lookup so that a failed lookup leaves it naming that view. For
       // example, if only charText is absent, the first three lookups succeed, id then holds
       // charText's id, the error names charText, and the later lookups never run.
       id = AppResources.ViewIds.back_from_pre_submit;
       // findChildViewById searches the root's children and their subtrees, not the root itself,
       // and returns null when nothing matches.
       ImageView backFromPreSubmit = ViewBindings.findChildViewById(rootView, id);
       if (backFromPreSubmit == null) {
         break missingId;
       }

       id = AppResources.ViewIds.body_text;
       TextView bodyText = ViewBindings.findChildViewById(rootView, id);
       if (bodyText == null) {
         break missingId;
       }

       id = AppResources.ViewIds.cancel_reason_report;
       TextView cancelReasonReport = ViewBindings.findChildViewById(rootView, id);
       if (cancelReasonReport == null) {
         break missingId;
       }

       id = AppResources.ViewIds.charText;
       TextView charText = ViewBindings.findChildViewById(rootView, id);
       if (charText == null) {
         break missingId;
       }

       // The root is cast rather than searched for, because findChildViewById never matches the
       // root; a root that is not a RelativeLayout throws ClassCastException here, before the
       // remaining lookups.
       RelativeLayout rootLayout = (RelativeLayout) rootView;

       id = AppResources.ViewIds.editTextTextMultiLine;
       EditText multiLineEditText = ViewBindings.findChildViewById(rootView, id);
       if (multiLineEditText == null) {
         break missingId;
       }

       id = AppResources.ViewIds.input_title;
       TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
       if (inputTitle == null) {
         break missingId;
       }

       id = AppResources.ViewIds.reason_bullet_points;
       RecyclerView reasonBulletPoints = ViewBindings.findChildViewById(rootView, id);
       if (reasonBulletPoints == null) {
         break missingId;
       }

       id = AppResources.ViewIds.removes_text;
       TextView removesText = ViewBindings.findChildViewById(rootView, id);
       if (removesText == null) {
         break missingId;
       }

       id = AppResources.ViewIds.report_reason_title;
       TextView reportReasonTitle = ViewBindings.findChildViewById(rootView, id);
       if (reportReasonTitle == null) {
         break missingId;
       }

       id = AppResources.ViewIds.report_with_input;
       LinearLayout reportWithInput = ViewBindings.findChildViewById(rootView, id);
       if (reportWithInput == null) {
         break missingId;
       }

       id = AppResources.ViewIds.secondary_title_reasons;
       TextView secondaryTitleReasons = ViewBindings.findChildViewById(rootView, id);
       if (secondaryTitleReasons == null) {
         break missingId;
       }

       id = AppResources.ViewIds.sendMessage;
       RelativeLayout sendMessage = ViewBindings.findChildViewById(rootView, id);
       if (sendMessage == null) {
         break missingId;
       }

       id = AppResources.ViewIds.submitReport;
       TextView submitReport = ViewBindings.findChildViewById(rootView, id);
       if (submitReport == null) {
         break missingId;
       }

       id = AppResources.ViewIds.title_reason_report;
       TextView titleReasonReport = ViewBindings.findChildViewById(rootView, id);
       if (titleReasonReport == null) {
         break missingId;
       }

       id = AppResources.ViewIds.topBar;
       RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
       if (topBar == null) {
         break missingId;
       }

       // The root is cast a second time for the private rootView field; both casts yield the same
       // object.
       return new ReportPreSubmitBinding((RelativeLayout) rootView, backFromPreSubmit, bodyText,
           cancelReasonReport, charText, rootLayout, multiLineEditText, inputTitle,
           reasonBulletPoints, removesText, reportReasonTitle, reportWithInput,
           secondaryTitleReasons, sendMessage, submitReport, titleReasonReport, topBar);
     }
     // getResourceName turns the numeric id into its full resource name for the message; if id is
     // not a known resource it throws Resources.NotFoundException instead.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ReportPreSubmitBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent and no attaching, the root gets no layout params from a parent, and the
     // caller adds it to a hierarchy later.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ReportPreSubmitBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent is passed only so the inflater can build matching layout params; attachToRoot is
     // false, so the call returns the new root rather than parent.
     View root = inflater.inflate(AppResources.layout.fragment_report_pre_submit_layout, parent, false);
     // Adding after inflation ends in the same tree as attaching during inflate; a true flag needs
     // a non-null parent.
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after the optional add, so a missing view throws while the root is already inside
     // parent.
     return bind(root);
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }
}
