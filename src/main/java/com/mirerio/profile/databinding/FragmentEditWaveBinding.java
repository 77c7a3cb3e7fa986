/*
 * Gives typed access to the edit-wave layout: a back button, a title, a top bar, a message text
 * and a ComposeView for the wave list. inflate builds the view tree and passes it to bind, which
 * resolves the children by id and hands them to the private constructor. The root plays two roles:
 * getRoot returns it, and it is also exposed as parentLayout.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.mirerio.profile.R;

public final class FragmentEditWaveBinding {
  /**
   * Root view of related layout file.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Back Button
   * 

   */
  @NonNull
  public final FrameLayout btnBack;

  /**
   * This is the same object that getRoot returns; bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Edit Wave Screen Title
   * 

   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView topMessage;

  /**
   * A ComposeView hosts Compose content; this binding only hands over the view and sets no content
   * on it.
   */
  @NonNull
  public final ComposeView waveList;

  private FragmentEditWaveBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull RelativeLayout parentLayout, @NonNull TextView title,
      @NonNull RelativeLayout topLayout, @NonNull TextView topMessage,
      @NonNull ComposeView waveList) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.parentLayout = parentLayout;
    this.title = title;
    this.topLayout = topLayout;
    this.topMessage = topMessage;
    this.waveList = waveList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root suitable layout parameters
    // and leaves the attach decision to attachToParent. parent must be non-null when that flag is
    // true.
    View root = inflater.inflate(R.layout.fragment_edit_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditWaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root is the parent layout. It is
      // taken by cast, which throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_message;
      TextView topMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topMessage == null) {
        break missingId;
      }

      id = R.id.waveList;
      ComposeView waveList = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (waveList == null) {
        break missingId;
      }

      return new FragmentEditWaveBinding((RelativeLayout) rootView, btnBack, parentLayout, title,
          topLayout, topMessage, waveList);
    }
    // Reached only through a break. For example, a missing top_message leaves id at
    // R.id.top_message, since btn_back, title and top_layout were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
