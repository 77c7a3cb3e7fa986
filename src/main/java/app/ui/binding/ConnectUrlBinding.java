/*
 * Binds the URL-connect layout: the root plus ten children, including navigation buttons, an
 * EditText for the URL, an error TextView and a scroll container. inflate produces a detached
 * tree, attaches it when the caller asks, and passes it to bind. bind resolves each child by id in
 * a fixed order. It returns a fully filled instance or throws a NullPointerException that carries
 * the resource name of the first absent child. Fields are final, so the binding always reflects
 * the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class ConnectUrlBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnGoBack;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final ImageView cleanIcon;

  @NonNull
  public final LinearLayout connectTwitterButton;

  @NonNull
  public final EditText editUrl;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView httpText;

  @NonNull
  public final NestedScrollView profileScrollview;

  @NonNull
  public final TextView saveOption;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all eleven views have been found. Each
   * argument is stored as given, without copying or checks.
   */
  private ConnectUrlBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnGoBack,
      @NonNull FrameLayout btnSave, @NonNull ImageView cleanIcon,
      @NonNull LinearLayout connectTwitterButton, @NonNull EditText editUrl,
      @NonNull TextView errorMessage, @NonNull TextView httpText,
      @NonNull NestedScrollView profileScrollview, @NonNull TextView saveOption,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnSave = btnSave;
    this.cleanIcon = cleanIcon;
    this.connectTwitterButton = connectTwitterButton;
    this.editUrl = editUrl;
    this.errorMessage = errorMessage;
    this.httpText = httpText;
    this.profileScrollview = profileScrollview;
    this.saveOption = saveOption;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params, and attaching is always left to
    // the code below. Passing null gives a root without parent-derived params.
    View root = inflater.inflate(AppResources.layout.be_creator_connect_url, parent, false);
    // A true flag with a null parent makes the addView call fail. Callers who have no parent
    // should pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectUrlBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every lookup writes id first and breaks out of this labeled block on null. That ordering is
    // what lets the code after the block report which view was missing.
    missingId: {
      id = AppResources.ViewIds.btn_goBack;
      FrameLayout btnGoBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_save;
      FrameLayout btnSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cleanIcon;
      ImageView cleanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectTwitterButton;
      LinearLayout connectTwitterButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectTwitterButton == null) {
        break missingId;
      }

      // The EditText is looked up under edit_url. A view with that id but another class causes a
      // ClassCastException, not the missing-view error.
      id = AppResources.ViewIds.edit_url;
      EditText editUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editUrl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.httpText;
      TextView httpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (httpText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profileScrollview;
      NestedScrollView profileScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.save_option;
      TextView saveOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveOption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The root cast happens here, so
      // a non-RelativeLayout root throws a ClassCastException at this point.
      return new ConnectUrlBinding((RelativeLayout) rootView, btnGoBack, btnSave, cleanIcon,
          connectTwitterButton, editUrl, errorMessage, httpText, profileScrollview, saveOption,
          title);
    }
    // For example, if httpText is absent, the earlier six lookups succeed, id holds httpText, and
    // the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
