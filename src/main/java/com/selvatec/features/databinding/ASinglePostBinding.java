/*
 * Binds a_single_post: one post with its reactions and the comment box.
 */
package com.selvatec.features.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.res2.Id;
import app.res2.Layout2;
import com.selvatec.android.ui.components.uploadTile.CustomComponentUploadTile;
import com.welledor.sdk.AppResources;
import com.welledor.sdk.R;

/**
 * Holds eighteen required views of a_single_post plus the root. Each one is looked up once in bind
 * and kept in a final field, so the references stay fixed for the life of the binding.
 */
public final class ASinglePostBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView commentButton;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final FrameLayout containerFailedIcon;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView failedIcon;

  @NonNull
  public final ImageView handsButton;

  @NonNull
  public final ImageView heartButton;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final ViewPager2 itemsViewPager;

  @NonNull
  public final FrameLayout postCommentClickArea;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView sendButton;

  /**
   * Declared as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View squareRed;

  @NonNull
  public final RelativeLayout topNavBar;

  @NonNull
  public final LinearLayout unavailableContent;

  @NonNull
  public final CustomComponentUploadTile uploadTileComponent;

  @NonNull
  public final TextView usernameUpBar;

  /**
   * Only bind calls this, after all eighteen lookups have succeeded. The argument order matches
   * both the field order and the lookup order.
   */
  private ASinglePostBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView commentButton, @NonNull EditText commentInput,
      @NonNull FrameLayout containerFailedIcon, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView failedIcon, @NonNull ImageView handsButton, @NonNull ImageView heartButton,
      @NonNull RelativeLayout inputContainer, @NonNull ViewPager2 itemsViewPager,
      @NonNull FrameLayout postCommentClickArea, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView sendButton, @NonNull View squareRed, @NonNull RelativeLayout topNavBar,
      @NonNull LinearLayout unavailableContent,
      @NonNull CustomComponentUploadTile uploadTileComponent, @NonNull TextView usernameUpBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commentButton = commentButton;
    this.commentInput = commentInput;
    this.containerFailedIcon = containerFailedIcon;
    this.contentContainer = contentContainer;
    this.failedIcon = failedIcon;
    this.handsButton = handsButton;
    this.heartButton = heartButton;
    this.inputContainer = inputContainer;
    this.itemsViewPager = itemsViewPager;
    this.postCommentClickArea = postCommentClickArea;
    this.relativeLayout = relativeLayout;
    this.sendButton = sendButton;
    this.squareRed = squareRed;
    this.topNavBar = topNavBar;
    this.unavailableContent = unavailableContent;
    this.uploadTileComponent = uploadTileComponent;
    this.usernameUpBar = usernameUpBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, which is the view that inflate created.
    return rootView;
  }

  @NonNull
  public static ASinglePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ASinglePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attachment is done below with addView, so the method
    // always binds the inflated root and not a parent it may have been added to. attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(Layout2.a_single_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ASinglePostBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. The labelled block is left by break on the first null, and the
    // code after the block uses id to report that view. For example, if backButton through
    // heartButton are found and inputContainer is not, id still holds input_container and no later
    // view is searched.
    int id;
    missingId: {
      // The ids come from several resource classes, but every one must match a descendant of
      // rootView, because findChildViewById does not test the root.
      id = AppResources.ViewIds.backButton;
      // The generic return is cast to the declared type on assignment, so a view of another class
      // with this id throws ClassCastException instead of breaking out.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.comment_button;
      ImageView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = Id.containerFailedIcon;
      FrameLayout containerFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerFailedIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.failedIcon;
      ImageView failedIcon = ViewBindings.findChildViewById(rootView, id);
      if (failedIcon == null) {
        break missingId;
      }

      id = R.id.hands_button;
      ImageView handsButton = ViewBindings.findChildViewById(rootView, id);
      if (handsButton == null) {
        break missingId;
      }

      id = R.id.heart_button;
      ImageView heartButton = ViewBindings.findChildViewById(rootView, id);
      if (heartButton == null) {
        break missingId;
      }

      id = R.id.input_container;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // The pager is a ViewPager2. The binding only holds it and attaches no adapter here.
      id = AppResources.ViewIds.items_viewPager;
      ViewPager2 itemsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (itemsViewPager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.post_comment_click_area;
      FrameLayout postCommentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (postCommentClickArea == null) {
        break missingId;
      }

      // relativeLayout is found by id like the others and is a separate view from rootView, which
      // is never searched.
      id = Id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = Id.square_red;
      // Any view class satisfies this lookup, because the field is a plain View.
      View squareRed = ViewBindings.findChildViewById(rootView, id);
      if (squareRed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_nav_bar;
      RelativeLayout topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unavailable_content;
      LinearLayout unavailableContent = ViewBindings.findChildViewById(rootView, id);
      if (unavailableContent == null) {
        break missingId;
      }

      id = Id.uploadTileComponent;
      // The custom upload tile is also required, so a layout without it makes bind throw rather
      // than return a partial binding.
      CustomComponentUploadTile uploadTileComponent = ViewBindings.findChildViewById(rootView, id);
      if (uploadTileComponent == null) {
        break missingId;
      }

      id = Id.username_up_bar;
      TextView usernameUpBar = ViewBindings.findChildViewById(rootView, id);
      if (usernameUpBar == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise,
      // even when every child was found.
      return new ASinglePostBinding((RelativeLayout) rootView, backButton, commentButton,
          commentInput, containerFailedIcon, contentContainer, failedIcon, handsButton, heartButton,
          inputContainer, itemsViewPager, postCommentClickArea, relativeLayout, sendButton,
          squareRed, topNavBar, unavailableContent, uploadTileComponent, usernameUpBar);
    }
    // Only reached through break. getResourceName gives the id's full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
