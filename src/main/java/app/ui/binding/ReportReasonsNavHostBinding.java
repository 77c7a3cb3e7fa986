/*
 * Binds the report reasons host layout, a RelativeLayout root holding a FragmentContainerView and
 * an ImageView. Either inflate overload builds the tree and passes its root to bind. bind requires
 * both children and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class ReportReasonsNavHostBinding {
   private final RelativeLayout rootView;

   public final FragmentContainerView reportReasonsNavHostFragment;

   public final ImageView sheetButton;

   /**
    * Private; bind calls it only after both lookups succeed, so neither field is null.
    */
   private ReportReasonsNavHostBinding(RelativeLayout rootView,
       FragmentContainerView reportReasonsNavHostFragment, ImageView sheetButton) {
     this.rootView = rootView;
     this.reportReasonsNavHostFragment = reportReasonsNavHostFragment;
     this.sheetButton = sheetButton;
   }

   @NonNull
   public static ReportReasonsNavHostBinding bind(@NonNull View rootView) {
     // Looks up each child in turn; the first missing one breaks out with its id.
     int id;
     // A break from this block skips the return and goes to the throw, with id naming the failed
     // lookup.
     missingId: {
       id = AppResources.ViewIds.report_reasons_nav_host_fragment;
       // The container is found only as a view; the fragment it hosts is not reached through this
       // binding.
       FragmentContainerView reportReasonsNavHostFragment = ViewBindings.findChildViewById(rootView, id);
       if (reportReasonsNavHostFragment == null) {
         break missingId;
       }

       id = AppResources.ViewIds.sheet_button;
       ImageView sheetButton = ViewBindings.findChildViewById(rootView, id);
       if (sheetButton == null) {
         break missingId;
       }

       return new ReportReasonsNavHostBinding((RelativeLayout) rootView,
           reportReasonsNavHostFragment, sheetButton);
     }
     // The failed id becomes its full resource name so the exception shows which view is missing.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ReportReasonsNavHostBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ReportReasonsNavHostBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The root is returned unattached, and parent only supplies layout params; the flag below
     // decides whether it is added.
     View root = inflater.inflate(AppResources.layout.fragment_report_reasons_nav_host, parent, false);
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
