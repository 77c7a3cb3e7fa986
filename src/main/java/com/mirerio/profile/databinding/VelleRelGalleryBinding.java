/*
 * Gives typed, ready-looked-up access to the views of the love_meter_gallery layout, whose root is
 * a RelativeLayout, so callers can read fields instead of searching by id. The inflate overloads
 * build the view tree and pass it to bind. bind looks up ten children by id and only calls the
 * private constructor once every one of them has been found. The fields are final and set once, so
 * a binding always points at the tree it was built from; a new tree needs a new instance. If any
 * child is missing, bind throws a NullPointerException that names that child's resource.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.BottomNavigationBar;

public final class VelleRelGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blockedMessage;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final ComposeView composeGrid;

  @NonNull
  public final FrameLayout goBack;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final TextView velleRelTitle;

  @NonNull
  public final ImageView mBackButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * already checked for null.
   */
  private VelleRelGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blockedMessage, @NonNull BottomNavigationBar bottomNavigationBar,
      @NonNull ComposeView composeGrid, @NonNull FrameLayout goBack,
      @NonNull ImageView heartIcon, @NonNull TextView velleRelTitle,
      @NonNull ImageView mBackButton, @NonNull ImageView shareIcon, @NonNull TextView subtitle,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.blockedMessage = blockedMessage;
    this.bottomNavigationBar = bottomNavigationBar;
    this.composeGrid = composeGrid;
    this.goBack = goBack;
    this.heartIcon = heartIcon;
    this.velleRelTitle = velleRelTitle;
    this.mBackButton = mBackButton;
    this.shareIcon = shareIcon;
    this.subtitle = subtitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelleRelGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no LayoutParams from a container and is not
    // attached; the caller must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelleRelGalleryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the layout root itself
    // comes back rather than the parent. The parent still supplies LayoutParams. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.love_meter_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static VelleRelGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Every failed lookup breaks out with id still holding the failing id; success returns from
    // inside the block, so the code after it runs only on failure. For example, if the first four
    // children are found but heart_icon is missing, the break leaves id equal to R.id.heart_icon
    // and the message names heart_icon.
    missingId: {
      id = R.id.blocked_message;
      LinearLayout blockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (blockedMessage == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.composeGrid;
      ComposeView composeGrid = ViewBindings.findChildViewById(rootView, id);
      if (composeGrid == null) {
        break missingId;
      }

      id = R.id.goBack;
      FrameLayout goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.love_meter_title;
      TextView velleRelTitle = ViewBindings.findChildViewById(rootView, id);
      if (velleRelTitle == null) {
        break missingId;
      }

      id = R.id.mBackButton;
      ImageView mBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mBackButton == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root's type is not checked earlier: a root that is not a RelativeLayout throws
      // ClassCastException here, after all ten children were found.
      return new VelleRelGalleryBinding((RelativeLayout) rootView, blockedMessage,
          bottomNavigationBar, composeGrid, goBack, heartIcon, velleRelTitle, mBackButton,
          shareIcon, subtitle, topLayout);
    }
    // Converts the numeric id into its resource name so the message is readable; an id with no
    // resource name would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
