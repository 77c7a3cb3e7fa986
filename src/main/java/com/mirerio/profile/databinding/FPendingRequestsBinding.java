/*
 * Binds f_pending_requests, a RelativeLayout root that holds one required ComposeView, into a
 * typed object. inflate inflates the layout detached, optionally adds it to a parent and calls
 * bind. bind returns the instance only if composePlaceHolder is found; otherwise it throws with
 * that id's resource name.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.mirerio.profile.R;

public final class FPendingRequestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only required child view; bind looks it up by R.id.composePlaceHolder.
   */
  @NonNull
  public final ComposeView composePlaceHolder;

  private FPendingRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composePlaceHolder) {
    this.rootView = rootView;
    this.composePlaceHolder = composePlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FPendingRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FPendingRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's root is returned for bind. Adding the view
    // to the parent happens only in the step below.
    View root = inflater.inflate(R.layout.f_pending_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FPendingRequestsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.composePlaceHolder;
      ComposeView composePlaceHolder = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composePlaceHolder == null) {
        break missingId;
      }

      // The root is cast only after the lookup has succeeded, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new FPendingRequestsBinding((RelativeLayout) rootView, composePlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
