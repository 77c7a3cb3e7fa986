/*
 * Binds the creator verification success layout, with each public final field holding one view
 * found under the inflated RelativeLayout root. The two inflate overloads create the tree from the
 * layout resource and pass its root to bind. bind looks up fifteen views by id and either builds
 * the object or throws, naming the first one that is absent. A caller may also skip inflate and
 * call bind on a root it already has; the object only holds references and never changes after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.RoundedImageView;

public final class CreatorVerificationSuccessfulBinding {
   /**
    * Private root returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
    */
   private final RelativeLayout rootView;

   public final FrameLayout backButton;

   public final TextView biggerTextFive;

   public final TextView biggerTextFour;

   public final TextView biggerTextOne;

   public final TextView biggerTextThree;

   public final TextView biggerTextTwo;

   public final TextView buttonInfo;

   /**
    * Filled from the view whose id is eight, not one named after this field, so searching the
    * layout must use the id.
    */
   public final ImageView eightIcon;

   /**
    * Filled from the view whose id is eightBig; the field name adds Icon, so keep the id and the
    * field paired when renaming either.
    */
   public final ImageView eightBigIcon;

   public final AppCompatImageView imageOfIntermediate;

   public final LinearLayout linearTitleContainer;

   public final LinearLayout pendingTexts;

   public final RelativeLayout texts;

   public final RoundedImageView tickViewToSmiley;

   public final TextView title;

   /**
    * Only bind calls this, after every lookup has succeeded, so no field of a built instance is
    * null.
    */
   private CreatorVerificationSuccessfulBinding(RelativeLayout rootView, FrameLayout backButton,
       TextView biggerTextFive, TextView biggerTextFour, TextView biggerTextOne,
       TextView biggerTextThree, TextView biggerTextTwo, TextView buttonInfo, ImageView eightIcon,
       ImageView eightBigIcon, AppCompatImageView imageOfIntermediate,
       LinearLayout linearTitleContainer, LinearLayout pendingTexts, RelativeLayout texts,
       RoundedImageView tickViewToSmiley, TextView title) {
     this.rootView = rootView;
     this.backButton = backButton;
     this.biggerTextFive = biggerTextFive;
     this.biggerTextFour = biggerTextFour;
     this.biggerTextOne = biggerTextOne;
     this.biggerTextThree = biggerTextThree;
     this.biggerTextTwo = biggerTextTwo;
     this.buttonInfo = buttonInfo;
     this.eightIcon = eightIcon;
     this.eightBigIcon = eightBigIcon;
     this.imageOfIntermediate = imageOfIntermediate;
     this.linearTitleContainer = linearTitleContainer;
     this.pendingTexts = pendingTexts;
     this.texts = texts;
     this.tickViewToSmiley = tickViewToSmiley;
     this.title = title;
   }

   @NonNull
   public static CreatorVerificationSuccessfulBinding bind(@NonNull View rootView) {
     // Looks up each child in turn; the first missing one breaks out with its id.
     int id;
     // A break out of this labelled block skips the return and reaches the throw, with id left at
     // the value of the failed lookup.
     missingId: {
       // Lookups run in the order written. If both title and backButton were missing, backButton
       // fails first and is the only one named; title is never searched.
       id = AppResources.ViewIds.backButton;
       FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
       if (backButton == null) {
         break missingId;
       }

       id = AppResources.ViewIds.bigger_text_five;
       TextView biggerTextFive = ViewBindings.findChildViewById(rootView, id);
       if (biggerTextFive == null) {
         break missingId;
       }

       id = AppResources.ViewIds.bigger_text_four;
       TextView biggerTextFour = ViewBindings.findChildViewById(rootView, id);
       if (biggerTextFour == null) {
         break missingId;
       }

       id = AppResources.ViewIds.bigger_text_one;
       TextView biggerTextOne = ViewBindings.findChildViewById(rootView, id);
       if (biggerTextOne == null) {
         break missingId;
       }

       id = AppResources.ViewIds.bigger_text_three;
       TextView biggerTextThree = ViewBindings.findChildViewById(rootView, id);
       if (biggerTextThree == null) {
         break missingId;
       }

       id = AppResources.ViewIds.bigger_text_two;
       TextView biggerTextTwo = ViewBindings.findChildViewById(rootView, id);
       if (biggerTextTwo == null) {
         break missingId;
       }

       id = AppResources.ViewIds.buttonInfo;
       TextView buttonInfo = ViewBindings.findChildViewById(rootView, id);
       if (buttonInfo == null) {
         break missingId;
       }

       // Here the id is eight while the local and field are eightIcon; the mismatch is harmless
       // because only the id drives the search.
       id = AppResources.ViewIds.eight;
       ImageView eightIcon = ViewBindings.findChildViewById(rootView, id);
       if (eightIcon == null) {
         break missingId;
       }

       id = AppResources.ViewIds.eightBig;
       ImageView eightBigIcon = ViewBindings.findChildViewById(rootView, id);
       if (eightBigIcon == null) {
         break missingId;
       }

       id = AppResources.ViewIds.image_of_intermediate;
       AppCompatImageView imageOfIntermediate = ViewBindings.findChildViewById(rootView, id);
       if (imageOfIntermediate == null) {
         break missingId;
       }

       id = AppResources.ViewIds.linear_title_container;
       LinearLayout linearTitleContainer = ViewBindings.findChildViewById(rootView, id);
       if (linearTitleContainer == null) {
         break missingId;
       }

       id = AppResources.ViewIds.pendingTexts;
       LinearLayout pendingTexts = ViewBindings.findChildViewById(rootView, id);
       if (pendingTexts == null) {
         break missingId;
       }

       id = AppResources.ViewIds.texts;
       RelativeLayout texts = ViewBindings.findChildViewById(rootView, id);
       if (texts == null) {
         break missingId;
       }

       id = AppResources.ViewIds.tickViewToSmiley;
       // The type comes from the assignment, so a view with this id that is not a RoundedImageView
       // throws ClassCastException instead of breaking out to the missing-view error.
       RoundedImageView tickViewToSmiley = ViewBindings.findChildViewById(rootView, id);
       if (tickViewToSmiley == null) {
         break missingId;
       }

       id = AppResources.ViewIds.title;
       TextView title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }

       // This cast succeeds only for a RelativeLayout root; any other root type throws
       // ClassCastException after all fifteen lookups have succeeded.
       return new CreatorVerificationSuccessfulBinding((RelativeLayout) rootView, backButton,
           biggerTextFive, biggerTextFour, biggerTextOne, biggerTextThree, biggerTextTwo, buttonInfo,
           eightIcon, eightBigIcon, imageOfIntermediate, linearTitleContainer, pendingTexts, texts,
           tickViewToSmiley, title);
     }
     // The numeric id becomes its full resource name, so the message names the layout view that is
     // absent rather than a bare number.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CreatorVerificationSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates without a parent, so the root has no layout params until the caller attaches it.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static CreatorVerificationSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is false, so the call returns the new root; parent, if given, only supplies
     // layout params.
     View root = inflater.inflate(AppResources.layout.be_creator_verification_successful, parent, false);
     // A true flag with a null parent would fail on this call, so attaching requires a parent.
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after any add, so a lookup failure throws with the root already attached to
     // parent.
     return bind(root);
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }
}
