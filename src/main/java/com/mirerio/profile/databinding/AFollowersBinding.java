/*
 * Gives typed access to the a_followers layout: its RelativeLayout root, the followingCompose
 * ComposeView and the resultsTv LinearLayout. inflate inflates the layout and hands it to bind,
 * which looks up the two children by id and throws, naming the first one that is absent. The
 * parent field is the root itself, not a separate child.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.mirerio.profile.R;

public final class AFollowersBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView followingCompose;

  /**
   * Same object as rootView and getRoot; bind assigns the root directly rather than looking it up.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout resultsTv;

  private AFollowersBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView followingCompose,
      @NonNull RelativeLayout parent, @NonNull LinearLayout resultsTv) {
    this.rootView = rootView;
    this.followingCompose = followingCompose;
    this.parent = parent;
    this.resultsTv = resultsTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFollowersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AFollowersBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.followingCompose;
      ComposeView followingCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (followingCompose == null) {
        break missingId;
      }

      // Cannot be missing, so no id is recorded; a later failure still reports resultsTv.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.resultsTv;
      LinearLayout resultsTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultsTv == null) {
        break missingId;
      }

      return new AFollowersBinding((RelativeLayout) rootView, followingCompose, parent, resultsTv);
    }
    // Reached only after a break, with id holding followingCompose or resultsTv, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public View getRootView() {
    return getRoot();
  }
}
