/*
 * Binds the shares list layout: a RelativeLayout root holding a LinearLayout of results and a
 * ComposeView for the list content. inflate is the only entry point that creates views. It always
 * inflates detached, optionally attaches, and then calls bind. bind returns a binding only when
 * both children are present and otherwise throws, naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ShareListBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, obtained by casting rather than by an id lookup.
   */
  public final RelativeLayout rootLayout;

  /**
   * Despite its name, this is resolved from R.id.resultsTv and cast to LinearLayout.
   */
  public final LinearLayout resultsList;

  public final ComposeView shareListComposeView;

  private ShareListBinding(RelativeLayout rootView, RelativeLayout rootLayout,
      LinearLayout resultsList, ComposeView shareListComposeView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.resultsList = resultsList;
    this.shareListComposeView = shareListComposeView;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * No single-argument overload exists here. Callers pass null and false to get an unattached
   * tree; attachToParent true with a null parent throws at addView.
   */
  public static ShareListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shares_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareListBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before either child is
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.resultsTv;
      LinearLayout resultsList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.shareListComposeView;
      ComposeView shareListComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (shareListComposeView == null) {
        break missingId;
      }

      return new ShareListBinding((RelativeLayout) rootView, rootLayout, resultsList,
          shareListComposeView);
    }
    // If resultsTv is missing, its name is reported and the compose view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
