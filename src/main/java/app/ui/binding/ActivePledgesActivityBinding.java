/*
 * Binds the active_pledges_activity layout, a RelativeLayout root holding the ComposeViews
 * composePledges and composeUpBar. inflate creates the layout detached unless attachToParent is
 * set, then calls bind. bind finds both views in order and returns them with the cast root, or
 * throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.R;

public final class ActivePledgesActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composePledges;

  @NonNull
  public final ComposeView composeUpBar;

  private ActivePledgesActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composePledges, @NonNull ComposeView composeUpBar) {
    this.rootView = rootView;
    this.composePledges = composePledges;
    this.composeUpBar = composeUpBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivePledgesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivePledgesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_pledges_activity, parent, false);
    if (attachToParent) {
      // parent must not be null on this branch, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivePledgesActivityBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // If composePledges is missing, the block exits before composeUpBar is searched, so only the
    // first absent id is ever reported.
    missingId: {
      id = R.id.composePledges;
      ComposeView composePledges = ViewBindings.findChildViewById(rootView, id);
      if (composePledges == null) {
        break missingId;
      }

      id = R.id.composeUpBar;
      ComposeView composeUpBar = ViewBindings.findChildViewById(rootView, id);
      if (composeUpBar == null) {
        break missingId;
      }

      // bind sets no Compose content on either view; the caller must supply it after binding.
      return new ActivePledgesActivityBinding((RelativeLayout) rootView, composePledges,
          composeUpBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
