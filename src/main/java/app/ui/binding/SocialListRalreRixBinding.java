/*
 * Binds the social_list_flow_post layout: three ComposeView hosts (listCompose, tabCompose, upBar)
 * and a SearchBarComponent inside a RelativeLayout root. Both inflate overloads end in bind, which
 * checks the four ids in order and reports the first one that yields null by resource name.
 * Nothing here sets content on the ComposeView fields; they are only references to the host views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent;

public final class SocialListRalreRixBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView listCompose;

  @NonNull
  public final SearchBarComponent searchBarComponent;

  @NonNull
  public final ComposeView tabCompose;

  @NonNull
  public final ComposeView upBar;

  private SocialListRalreRixBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView listCompose, @NonNull SearchBarComponent searchBarComponent,
      @NonNull ComposeView tabCompose, @NonNull ComposeView upBar) {
    this.rootView = rootView;
    this.listCompose = listCompose;
    this.searchBarComponent = searchBarComponent;
    this.tabCompose = tabCompose;
    this.upBar = upBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialListRalreRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialListRalreRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent;
    // attaching, when asked for, is done by addView just below.
    View root = inflater.inflate(AppResources.layout.social_list_flow_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialListRalreRixBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.listCompose;
      ComposeView listCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (listCompose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBarComponent;
      // SearchBarComponent is cast like the others, so the view with this id must be that class or
      // a subclass, or bind throws ClassCastException.
      SearchBarComponent searchBarComponent = (SearchBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (searchBarComponent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabCompose;
      ComposeView tabCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (tabCompose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.upBar;
      ComposeView upBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the root must still be a RelativeLayout for this
      // cast to succeed.
      return new SocialListRalreRixBinding((RelativeLayout) rootView, listCompose,
          searchBarComponent, tabCompose, upBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
