/*
 * Binds a layout with a text view and an icon for a Google account, plus a
 * CustomUpBarBackButtonTitle bar. inflate builds the tree, and bind looks up these three required
 * children in order. It throws a NullPointerException with the resource name of the first one
 * absent; otherwise the private constructor stores them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

public final class ConnectedAccountsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectOrDisconnectGoogle;

  @NonNull
  public final ImageView googleIcon;

  /**
   * The lookup is typed as CustomUpBarBackButtonTitle, so the view under this id must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CustomUpBarBackButtonTitle upBar;

  private ConnectedAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectOrDisconnectGoogle, @NonNull ImageView googleIcon,
      @NonNull CustomUpBarBackButtonTitle upBar) {
    this.rootView = rootView;
    this.connectOrDisconnectGoogle = connectOrDisconnectGoogle;
    this.googleIcon = googleIcon;
    this.upBar = upBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given a container's layout parameters; the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static ConnectedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.connected_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectedAccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.connectOrDisconnectGoogle;
      TextView connectOrDisconnectGoogle = ViewBindings.findChildViewById(rootView, id);
      if (connectOrDisconnectGoogle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.googleIcon;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.upBar;
      CustomUpBarBackButtonTitle upBar = ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root and runs only once all three views have been
      // found.
      return new ConnectedAccountsBinding((RelativeLayout) rootView, connectOrDisconnectGoogle,
          googleIcon, upBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
