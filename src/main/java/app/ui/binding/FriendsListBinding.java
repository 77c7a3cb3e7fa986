/*
 * Binds the f_friends_list layout, whose root is a LinearLayout holding one ComposeView. inflate
 * builds the layout detached, attaches it to parent only if asked, and passes the root to bind.
 * bind requires composePlaceHolder to be present and throws with its resource name otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.R;

public final class FriendsListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composePlaceHolder;

  @NonNull
  public final LinearLayout rootLayout;

  private FriendsListBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composePlaceHolder, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.composePlaceHolder = composePlaceHolder;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself comes back. If attachToParent is true,
    // parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.f_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.composePlaceHolder;
      ComposeView composePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (composePlaceHolder == null) {
        break missingId;
      }

      // A cast rather than a lookup, so rootLayout is the same object getRoot returns. Any root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FriendsListBinding((LinearLayout) rootView, composePlaceHolder, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
