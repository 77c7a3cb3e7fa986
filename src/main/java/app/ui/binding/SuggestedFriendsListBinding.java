/*
 * Binds the suggested-friends list layout, which is a RelativeLayout root with one ComposeView
 * child. The inflate overloads create the tree and defer to bind. bind builds the binding only if
 * that child is found and otherwise throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class SuggestedFriendsListBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the cast root and not from a lookup.
   */
  public final RelativeLayout rootLayout;

  public final ComposeView suggestedContacts;

  private SuggestedFriendsListBinding(RelativeLayout rootView,
      RelativeLayout rootLayout, ComposeView suggestedContacts) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.suggestedContacts = suggestedContacts;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Gives an unattached tree with no parent. The caller attaches getRootView().
   */
  public static SuggestedFriendsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SuggestedFriendsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView below, and that needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_suggested_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SuggestedFriendsListBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A non-RelativeLayout root fails here with ClassCastException before the child lookup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The ComposeView field is read from the id suggested_contacts_rv. Field and id names
      // differ, so change them together.
      id = R.id.suggested_contacts_rv;
      ComposeView suggestedContacts = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedContacts == null) {
        break missingId;
      }

      return new SuggestedFriendsListBinding((RelativeLayout) rootView, rootLayout,
          suggestedContacts);
    }
    // The only name this message can carry is suggested_contacts_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
