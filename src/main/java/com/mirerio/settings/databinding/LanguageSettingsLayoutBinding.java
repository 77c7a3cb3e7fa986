/*
 * Binds language_settings_layout: the app-language list under a cancel/save bar.
 */
package com.mirerio.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarCancelTitleSave;
import com.welledor.sdk.AppResources;
import com.welledor.sdk.R;

/**
 * Holds the root LinearLayout and the two child views that bind finds once, so callers reach them
 * as fields.
 */
public final class LanguageSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView languageSettings;

  @NonNull
  public final CustomUpBarCancelTitleSave upBar;

  private LanguageSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView languageSettings, @NonNull CustomUpBarCancelTitleSave upBar) {
    this.rootView = rootView;
    this.languageSettings = languageSettings;
    this.upBar = upBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind receives the layout's own root. Attaching
    // is done separately by addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.language_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this block while id still holds the missing view's id,
    // so only the first missing view, in the order checked, is reported.
    missingId: {
      id = R.id.language_settings;
      ComposeView languageSettings = ViewBindings.findChildViewById(rootView, id);
      if (languageSettings == null) {
        break missingId;
      }

      // The up bar's id comes from AppResources.ViewIds, not from R.id.
      id = AppResources.ViewIds.upBar;
      CustomUpBarCancelTitleSave upBar = ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new LanguageSettingsLayoutBinding((LinearLayout) rootView, languageSettings, upBar);
    }
    // The id becomes its full resource name for the message, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
