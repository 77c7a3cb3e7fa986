/*
 * Wraps the views of the likes list layout in one object whose view fields are set once and never
 * change. Callers use inflate to build and bind a fresh view tree, or bind when the tree already
 * exists. Both paths end in the private constructor, so every instance holds non-null views. A
 * missing child stops bind with an exception that names the view's resource entry.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class LikesListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView likesListComposeView;

  @NonNull
  public final RelativeLayout relativelayout1;

  @NonNull
  public final LinearLayout resultsTv;

  private LikesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView likesListComposeView, @NonNull RelativeLayout relativelayout1,
      @NonNull LinearLayout resultsTv) {
    this.rootView = rootView;
    this.likesListComposeView = likesListComposeView;
    this.relativelayout1 = relativelayout1;
    this.resultsTv = resultsTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params that fit the
    // parent, and adding it is left to the next step. Passing true for attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.fragment_likes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikesListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.likesListComposeView;
      ComposeView likesListComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (likesListComposeView == null) {
        break missingId;
      }

      // relativelayout1 is the root view itself, not a child, so this field and getRoot return the
      // same object. The root is cast only after the compose view has been found.
      RelativeLayout relativelayout1 = (RelativeLayout) rootView;

      id = AppResources.ViewIds.resultsTv;
      LinearLayout resultsTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultsTv == null) {
        break missingId;
      }

      return new LikesListBinding((RelativeLayout) rootView, likesListComposeView, relativelayout1,
          resultsTv);
    }
    // id is updated before every lookup, so here it holds the first view that is missing in lookup
    // order. getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
