/*
 * Binds the moderation media bottom-sheet layout: two LinearLayout containers, a separator View,
 * two TextViews and an ImageView under a RelativeLayout root. Either inflate overload builds the
 * tree and passes its root to bind, which fills the fields or throws naming the first missing
 * view. rootLayout and the private rootView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class BottomSheetModerationMediaBinding {
   private final RelativeLayout rootView;

   public final LinearLayout appealContainer;

   /**
    * Set by casting the root passed to bind, not by an id lookup, so it is always the same
    * instance as rootView.
    */
   @NonNull
   public final RelativeLayout rootLayout;

   public final LinearLayout deleteContainer;

   /**
    * Typed as plain View, so a view of any class with this id passes the lookup without a cast
    * failure.
    */
   public final View spacingLine;

   public final TextView text;

   public final TextView title;

   public final ImageView topLayout;

   private BottomSheetModerationMediaBinding(RelativeLayout rootView,
       LinearLayout appealContainer, @NonNull RelativeLayout rootLayout,
       LinearLayout deleteContainer, View spacingLine, TextView text, TextView title,
       ImageView topLayout) {
     this.rootView = rootView;
     this.appealContainer = appealContainer;
     this.rootLayout = rootLayout;
     this.deleteContainer = deleteContainer;
     this.spacingLine = spacingLine;
     this.text = text;
     this.title = title;
     this.topLayout = topLayout;
   }

   @NonNull
   public static BottomSheetModerationMediaBinding bind(@NonNull View rootView) {
     // Looks up each child in turn; the first missing one breaks out with its id.
     int id;
     // Breaking out of this labelled block reaches the throw below instead of the return, with id
     // holding the failed lookup's value.
     missingId: {
       id = AppResources.ViewIds.appeal_container;
       LinearLayout appealContainer = ViewBindings.findChildViewById(rootView, id);
       if (appealContainer == null) {
         break missingId;
       }

       // The root cannot be found by findChildViewById, which only searches children, so it is
       // cast directly; a non-RelativeLayout root throws here before the remaining lookups.
       RelativeLayout rootLayout = (RelativeLayout) rootView;

       id = AppResources.ViewIds.delete_container;
       LinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
       if (deleteContainer == null) {
         break missingId;
       }

       id = AppResources.ViewIds.spacing_line;
       View spacingLine = ViewBindings.findChildViewById(rootView, id);
       if (spacingLine == null) {
         break missingId;
       }

       id = AppResources.ViewIds.text;
       TextView text = ViewBindings.findChildViewById(rootView, id);
       if (text == null) {
         break missingId;
       }

       id = AppResources.ViewIds.title;
       TextView title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }

       id = AppResources.ViewIds.top_layout;
       ImageView topLayout = ViewBindings.findChildViewById(rootView, id);
       if (topLayout == null) {
         break missingId;
       }

       // The root is cast again for rootView; both casts yield the same object as rootLayout.
       return new BottomSheetModerationMediaBinding((RelativeLayout) rootView, appealContainer,
           rootLayout, deleteContainer, spacingLine, text, title, topLayout);
     }
     // The id becomes its resource name for the message; an unknown id throws
     // Resources.NotFoundException instead.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static BottomSheetModerationMediaBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static BottomSheetModerationMediaBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflated unattached so the root is returned; parent, if given, supplies layout params, and
     // a true flag then requires it to be non-null.
     View root = inflater.inflate(AppResources.layout.bottom_sheet_moderation_media, parent, false);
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
