/*
 * Binds the bottom navigation bar by adding its views to a parent the caller supplies, rather than
 * keeping a separate root. The only inflate overload inflates the layout into parent and then runs
 * bind on parent, so every lookup searches inside parent and rootView is the parent itself. bind
 * checks twenty views in a fixed order and throws, naming the first one it cannot find. The
 * resulting object holds only references and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.RoundedImageView;

public final class BottomNavigationBarBinding {
   /**
    * Typed as plain View because it is whatever parent bind receives, not a root defined by this
    * layout; unlike the other bindings, bind never casts it.
    */
   private final View rootView;

   public final LinearLayout container;

   public final FrameLayout norviTecBtn;

   public final ImageView norviTecIcon;

   public final RoundedImageView halo;

   public final LinearLayout iconsLayout;

   public final FrameLayout newPostBtn;

   public final ImageView newPostIcon;

   public final TextView notificationBadge;

   public final FrameLayout notificationBadgeContainer;

   public final TextView notificationBadgeSmall;

   public final FrameLayout notificationsBtn;

   public final ImageView notificationsIcon;

   public final MaterialDivider outlineView;

   public final TextView profileBadge;

   public final FrameLayout profileBadgeContainer;

   public final TextView profileBadgeSmall;

   public final FrameLayout profileBtn;

   public final RoundedImageView profileIcon;

   public final FrameLayout searchBtn;

   public final ImageView searchIcon;

   /**
    * Private; only bind calls it, after all twenty lookups have returned non-null views.
    */
   private BottomNavigationBarBinding(View rootView, LinearLayout container,
       FrameLayout norviTecBtn, ImageView norviTecIcon, RoundedImageView halo,
       LinearLayout iconsLayout, FrameLayout newPostBtn, ImageView newPostIcon,
       TextView notificationBadge, FrameLayout notificationBadgeContainer,
       TextView notificationBadgeSmall, FrameLayout notificationsBtn, ImageView notificationsIcon,
       MaterialDivider outlineView, TextView profileBadge, FrameLayout profileBadgeContainer,
       TextView profileBadgeSmall, FrameLayout profileBtn, RoundedImageView profileIcon,
       FrameLayout searchBtn, ImageView searchIcon) {
     this.rootView = rootView;
     this.container = container;
     this.norviTecBtn = norviTecBtn;
     this.norviTecIcon = norviTecIcon;
     this.halo = halo;
     this.iconsLayout = iconsLayout;
     this.newPostBtn = newPostBtn;
     this.newPostIcon = newPostIcon;
     this.notificationBadge = notificationBadge;
     this.notificationBadgeContainer = notificationBadgeContainer;
     this.notificationBadgeSmall = notificationBadgeSmall;
     this.notificationsBtn = notificationsBtn;
     this.notificationsIcon = notificationsIcon;
     this.outlineView = outlineView;
     this.profileBadge = profileBadge;
     this.profileBadgeContainer = profileBadgeContainer;
     this.profileBadgeSmall = profileBadgeSmall;
     this.profileBtn = profileBtn;
     this.profileIcon = profileIcon;
     this.searchBtn = searchBtn;
     this.searchIcon = searchIcon;
   }

   @NonNull
   public static BottomNavigationBarBinding bind(@NonNull View rootView) {
     // Looks up each child in turn; the first missing one breaks out with its id.
     int id;
     // A break out of this labelled block skips the return and lands on the throw, with id holding
     // the value of the failed lookup.
     missingId: {
       // Because bind is given the parent, these lookups search all of parent's children,
       // including any that were there before this layout was inflated into it.
       id = AppResources.ViewIds.container;
       LinearLayout container = ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       id = AppResources.ViewIds.eight_stage_btn;
       FrameLayout norviTecBtn = ViewBindings.findChildViewById(rootView, id);
       if (norviTecBtn == null) {
         break missingId;
       }

       id = AppResources.ViewIds.eight_stage_icon;
       ImageView norviTecIcon = ViewBindings.findChildViewById(rootView, id);
       if (norviTecIcon == null) {
         break missingId;
       }

       id = AppResources.ViewIds.halo;
       // The declared type drives the cast, so a view with this id that is not a RoundedImageView
       // throws ClassCastException rather than the missing-view error.
       RoundedImageView halo = ViewBindings.findChildViewById(rootView, id);
       if (halo == null) {
         break missingId;
       }

       id = AppResources.ViewIds.icons_layout;
       LinearLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
       if (iconsLayout == null) {
         break missingId;
       }

       id = AppResources.ViewIds.new_post_btn;
       FrameLayout newPostBtn = ViewBindings.findChildViewById(rootView, id);
       if (newPostBtn == null) {
         break missingId;
       }

       id = AppResources.ViewIds.new_post_icon;
       ImageView newPostIcon = ViewBindings.findChildViewById(rootView, id);
       if (newPostIcon == null) {
         break missingId;
       }

       // The badge text, its container and its small variant are three separate ids, and each is
       // required; a layout that drops any one makes bind throw.
       id = AppResources.ViewIds.notificationBadge;
       TextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
       if (notificationBadge == null) {
         break missingId;
       }

       id = AppResources.ViewIds.notificationBadgeContainer;
       FrameLayout notificationBadgeContainer = ViewBindings.findChildViewById(rootView, id);
       if (notificationBadgeContainer == null) {
         break missingId;
       }

       id = AppResources.ViewIds.notificationBadgeSmall;
       TextView notificationBadgeSmall = ViewBindings.findChildViewById(rootView, id);
       if (notificationBadgeSmall == null) {
         break missingId;
       }

       id = AppResources.ViewIds.notifications_btn;
       FrameLayout notificationsBtn = ViewBindings.findChildViewById(rootView, id);
       if (notificationsBtn == null) {
         break missingId;
       }

       id = AppResources.ViewIds.notifications_icon;
       ImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
       if (notificationsIcon == null) {
         break missingId;
       }

       id = AppResources.ViewIds.outline_view;
       // Binds a MaterialDivider from the Material Components library; the view with this id must
       // be that class or a subclass.
       MaterialDivider outlineView = ViewBindings.findChildViewById(rootView, id);
       if (outlineView == null) {
         break missingId;
       }

       id = AppResources.ViewIds.profileBadge;
       TextView profileBadge = ViewBindings.findChildViewById(rootView, id);
       if (profileBadge == null) {
         break missingId;
       }

       id = AppResources.ViewIds.profileBadgeContainer;
       FrameLayout profileBadgeContainer = ViewBindings.findChildViewById(rootView, id);
       if (profileBadgeContainer == null) {
         break missingId;
       }

       id = AppResources.ViewIds.profileBadgeSmall;
       TextView profileBadgeSmall = ViewBindings.findChildViewById(rootView, id);
       if (profileBadgeSmall == null) {
         break missingId;
       }

       id = AppResources.ViewIds.profile_btn;
       FrameLayout profileBtn = ViewBindings.findChildViewById(rootView, id);
       if (profileBtn == null) {
         break missingId;
       }

       id = AppResources.ViewIds.profile_icon;
       RoundedImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
       if (profileIcon == null) {
         break missingId;
       }

       id = AppResources.ViewIds.search_btn;
       FrameLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
       if (searchBtn == null) {
         break missingId;
       }

       id = AppResources.ViewIds.search_icon;
       ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
       if (searchIcon == null) {
         break missingId;
       }

       // rootView is passed without a cast, so any View works as the root here, unlike the
       // RelativeLayout casts in the other bindings.
       return new BottomNavigationBarBinding(rootView, container, norviTecBtn, norviTecIcon,
           halo, iconsLayout, newPostBtn, newPostIcon, notificationBadge, notificationBadgeContainer,
           notificationBadgeSmall, notificationsBtn, notificationsIcon, outlineView, profileBadge,
           profileBadgeContainer, profileBadgeSmall, profileBtn, profileIcon, searchBtn, searchIcon);
     }
     // The failed id is turned into its resource name for the message; an id that is not a
     // resource throws Resources.NotFoundException instead.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static BottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
     // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
     // here with the message "parent" rather than inside the inflater.
     if (parent == null) {
       throw new NullPointerException("parent");
     }
     // With a non-null parent, this two-argument inflate attaches the inflated views to parent and
     // returns parent; the returned value is not needed and is discarded.
     inflater.inflate(AppResources.layout.bottom_navigation_bar_component, parent);
     // bind receives parent itself, so the binding's root is the container the caller owns, and
     // calling inflate twice on the same parent adds the views twice.
     return bind(parent);
   }
}
