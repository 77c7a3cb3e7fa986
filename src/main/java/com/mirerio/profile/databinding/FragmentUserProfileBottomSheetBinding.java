/*
 * Gives typed access to the views of the fragment_user_profile_bottom_sheet layout. Either inflate
 * overload builds the tree from that layout and forwards its root to bind, or a caller passes an
 * existing root straight to bind. bind fetches eighteen children by id in a fixed order and reuses
 * the root itself as a nineteenth field. Only when all of them resolve does it call the private
 * constructor, so no public field of a returned instance is ever null. A missing child makes bind
 * throw NullPointerException naming that child's resource, and no partial binding is returned.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mirerio.profile.R;

public final class FragmentUserProfileBottomSheetBinding {
  /**
   * The same object as bottomLayout: bind takes both from the one root view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout acceptDecline;

  @NonNull
  public final TextView acceptRequest;

  @NonNull
  public final LinearLayout block;

  @NonNull
  public final LinearLayout blockReportLine;

  /**
   * Not looked up by id. bind assigns the root view itself to this field, so it is the same
   * RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView declineRequest;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final ImageView friendStatusIcon;

  @NonNull
  public final LinearLayout friendUnfriend;

  @NonNull
  public final LinearLayout muteContainer;

  @NonNull
  public final TextView mutePostDetails;

  @NonNull
  public final TextView mutePostTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final ImageView topLayout;

  @NonNull
  public final ImageView unmuteIcon;

  @NonNull
  public final LinearLayout unmutePostsContainer;

  @NonNull
  public final TextView unmuteText;

  private FragmentUserProfileBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceptDecline, @NonNull TextView acceptRequest,
      @NonNull LinearLayout block, @NonNull LinearLayout blockReportLine,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView declineRequest,
      @NonNull TextView friendStatus, @NonNull ImageView friendStatusIcon,
      @NonNull LinearLayout friendUnfriend, @NonNull LinearLayout muteContainer,
      @NonNull TextView mutePostDetails, @NonNull TextView mutePostTitle,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout report,
      @NonNull LinearLayout shareButton, @NonNull ImageView topLayout,
      @NonNull ImageView unmuteIcon, @NonNull LinearLayout unmutePostsContainer,
      @NonNull TextView unmuteText) {
    this.rootView = rootView;
    this.acceptDecline = acceptDecline;
    this.acceptRequest = acceptRequest;
    this.block = block;
    this.blockReportLine = blockReportLine;
    this.bottomLayout = bottomLayout;
    this.declineRequest = declineRequest;
    this.friendStatus = friendStatus;
    this.friendStatusIcon = friendStatusIcon;
    this.friendUnfriend = friendUnfriend;
    this.muteContainer = muteContainer;
    this.mutePostDetails = mutePostDetails;
    this.mutePostTitle = mutePostTitle;
    this.progressBar = progressBar;
    this.report = report;
    this.shareButton = shareButton;
    this.topLayout = topLayout;
    this.unmuteIcon = unmuteIcon;
    this.unmutePostsContainer = unmutePostsContainer;
    this.unmuteText = unmuteText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the top view gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the top view receives layout params matching that container.
    // attachToRoot is false, so the returned view is the layout's own root and not the parent,
    // which bind relies on.
    View root = inflater.inflate(R.layout.fragment_user_profile_bottom_sheet, parent, false);
    // Attaching by hand keeps root pointing at the layout's top view. A null parent with
    // attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this block leaves it naming the view
    // that was not found. Lookups run in the order written, so when several views are absent, the
    // earliest one is the one reported.
    missingId: {
      id = R.id.acceptDecline;
      LinearLayout acceptDecline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (acceptDecline == null) {
        break missingId;
      }

      id = R.id.acceptRequest;
      TextView acceptRequest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptRequest == null) {
        break missingId;
      }

      id = R.id.block;
      LinearLayout block = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.blockReport_line;
      LinearLayout blockReportLine =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockReportLine == null) {
        break missingId;
      }

      // No lookup and no id change happen here, so a failure in a later lookup still reports that
      // lookup's own id. This cast also makes a root that is not a RelativeLayout fail at this
      // point with ClassCastException, before the remaining lookups run.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      id = R.id.declineRequest;
      TextView declineRequest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (declineRequest == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }

      id = R.id.friend_status_icon;
      ImageView friendStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (friendStatusIcon == null) {
        break missingId;
      }

      id = R.id.friend_unfriend;
      LinearLayout friendUnfriend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (friendUnfriend == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayout shareButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // R.id.top_layout is also used by the block sheet binding; ids are shared by name across
      // layouts. The search starts from this rootView, so only this tree is searched.
      id = R.id.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.unmute_icon;
      ImageView unmuteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unmuteIcon == null) {
        break missingId;
      }

      id = R.id.unmute_posts_container;
      LinearLayout unmutePostsContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unmutePostsContainer == null) {
        break missingId;
      }

      id = R.id.unmute_text;
      TextView unmuteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unmuteText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and bottomLayout hold the same
      // instance.
      return new FragmentUserProfileBottomSheetBinding((RelativeLayout) rootView, acceptDecline,
          acceptRequest, block, blockReportLine, bottomLayout, declineRequest, friendStatus,
          friendStatusIcon, friendUnfriend, muteContainer, mutePostDetails, mutePostTitle,
          progressBar, report, shareButton, topLayout, unmuteIcon, unmutePostsContainer,
          unmuteText);
    }
    // Example: if unmute_text is the only absent view, every earlier lookup passes, id holds
    // R.id.unmute_text, and the message ends with a name of the form package:id/unmute_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
