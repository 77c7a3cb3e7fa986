/*
 * Binds onboarding_activity: the intro video or picture behind the onboarding screens.
 */
package com.selvatec.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.onboarding.LayoutResources;
import com.welledor.sdk.AppResources;
import com.welledor.sdk.R;

/**
 * Holds the views of one inflated onboarding_activity tree. Every field is final and is set once
 * by the private constructor, so an instance comes only from bind or from the inflate methods,
 * which also go through bind.
 */
public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout goBack;

  @NonNull
  public final ImageView imageScreen;

  @NonNull
  public final RelativeLayout screenContainer;

  @NonNull
  public final PlayerView videoPlaying;

  /**
   * Only bind calls this, after every lookup has succeeded, which is why each argument can be
   * marked NonNull.
   */
  private OnboardingActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull FrameLayout goBack, @NonNull ImageView imageScreen,
      @NonNull RelativeLayout screenContainer, @NonNull PlayerView videoPlaying) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.goBack = goBack;
    this.imageScreen = imageScreen;
    this.screenContainer = screenContainer;
    this.videoPlaying = videoPlaying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to create layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this call returns the layout's own root, and a given parent
    // only supplies layout params. Calling with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutResources.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the first view that was not found, and
    // the views after it are never looked up. For example, if arrow and goBack are present but
    // imageScreen is absent, the exception names imageScreen's resource.
    int id;
    missingId: {
      id = AppResources.ViewIds.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.goBack;
      FrameLayout goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageScreen;
      ImageView imageScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageScreen == null) {
        break missingId;
      }

      id = R.id.screen_container;
      RelativeLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoPlaying;
      PlayerView videoPlaying = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaying == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new OnboardingActivityBinding((RelativeLayout) rootView, arrow, goBack, imageScreen,
          screenContainer, videoPlaying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
