/*
 * Binds the views of the a_users_who_liked layout, which holds a list ComposeView, a search bar
 * and a navigation bar, into typed fields. Both inflate overloads create the layout detached, add
 * its root to the parent only when asked, and pass that root to bind. bind looks up eight
 * descendants by id in order and throws on the first missing one. It uses the root itself as both
 * the private root and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.R;

public final class UsersWhoLikedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView cleanIcon;

  @NonNull
  public final ComposeView likesListComposeView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout shNavBar;

  @NonNull
  public final TextView usernameTv;

  private UsersWhoLikedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonBack,
      @NonNull ImageView cleanIcon, @NonNull ComposeView likesListComposeView,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout searchBar,
      @NonNull ImageView searchButton, @NonNull EditText searchEt,
      @NonNull RelativeLayout shNavBar, @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.cleanIcon = cleanIcon;
    this.likesListComposeView = likesListComposeView;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
    this.searchButton = searchButton;
    this.searchEt = searchEt;
    this.shNavBar = shNavBar;
    this.usernameTv = usernameTv;
  }

  /**
   * Returns the same RelativeLayout object that rootLayout holds, because bind passes the one root
   * view for both.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersWhoLikedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no layout params. The root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersWhoLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params and returns the
    // inflated root. Attaching is done by hand below, so that root, not parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.a_users_who_liked, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersWhoLikedBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.cleanIcon;
      ImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.likesListComposeView;
      ComposeView likesListComposeView = ViewBindings.findChildViewById(rootView, id);
      if (likesListComposeView == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, because the id search covers only the root's
      // children. The cast throws ClassCastException if the view given to bind is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.searchBar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.sh_nav_bar;
      RelativeLayout shNavBar = ViewBindings.findChildViewById(rootView, id);
      if (shNavBar == null) {
        break missingId;
      }

      id = R.id.usernameTv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, so getRoot and the rootLayout field are
      // interchangeable.
      return new UsersWhoLikedBinding((RelativeLayout) rootView, buttonBack, cleanIcon,
          likesListComposeView, rootLayout, searchBar, searchButton, searchEt, shNavBar, usernameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
