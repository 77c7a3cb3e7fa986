/*
 * Binds the muted_citizens_fragment layout: it inflates or takes a RelativeLayout root, then
 * resolves a ComposeView and an up-bar component by ID. inflate passes the new root to bind. bind
 * also exposes the root itself as the container field, and throws NullPointerException naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout resource {@code AppResources.layout.muted_citizens_fragment}.
 */
public final class MutedCitizensBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ComposeView mutedCitizensComposeView;

  /**
   * Always the same object as root, because bind fills it from the root view instead of a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomUpBarBackButtonTitle upBar;

  private MutedCitizensBinding(@NonNull RelativeLayout root,
      @NonNull ComposeView mutedCitizensComposeView, @NonNull RelativeLayout container,
      @NonNull CustomUpBarBackButtonTitle upBar) {
    this.root = root;
    this.mutedCitizensComposeView = mutedCitizensComposeView;
    this.container = container;
    this.upBar = upBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MutedCitizensBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false skips addView, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutedCitizensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.muted_citizens_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutedCitizensBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.mutedCitizensComposeView;
      ComposeView mutedCitizensComposeView = ViewBindings.findChildViewById(rootView, id);
      if (mutedCitizensComposeView == null) {
        break missingId;
      }

      // Because container is the root itself, it can never be reported missing. The cast throws
      // ClassCastException before upBar is looked up if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = AppResources.ViewIds.upBar;
      CustomUpBarBackButtonTitle upBar = ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      return new MutedCitizensBinding((RelativeLayout) rootView, mutedCitizensComposeView, container, upBar);
    }
    // Only the two looked-up IDs can appear here. For example, if upBar alone is absent, the
    // message names "<package>:id/upBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
