/*
 * Binds the root and ten child views of the Twitter-connect layout into final fields. Callers
 * either inflate the layout through inflate or hand an existing tree to bind. bind looks up each
 * child in a fixed order and stops at the first one it cannot find. It then throws a
 * NullPointerException that names that view's resource entry. An instance exists only when every
 * lookup has succeeded, so callers can use each field without a null check.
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

/**
 * All fields are final and are set only by the private constructor, and only bind calls that
 * constructor, so a binding never holds a partly filled set of views.
 */
public final class ConnectTwitterBinding {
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
  public final EditText editTwitter;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final NestedScrollView profileScrollview;

  @NonNull
  public final TextView saveOption;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView twiterText;

  private ConnectTwitterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnGoBack, @NonNull FrameLayout btnSave, @NonNull ImageView cleanIcon,
      @NonNull LinearLayout connectTwitterButton, @NonNull EditText editTwitter,
      @NonNull TextView errorMessage, @NonNull NestedScrollView profileScrollview,
      @NonNull TextView saveOption, @NonNull TextView title, @NonNull TextView twiterText) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnSave = btnSave;
    this.cleanIcon = cleanIcon;
    this.connectTwitterButton = connectTwitterButton;
    this.editTwitter = editTwitter;
    this.errorMessage = errorMessage;
    this.profileScrollview = profileScrollview;
    this.saveOption = saveOption;
    this.title = title;
    this.twiterText = twiterText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. The parent argument still supplies
    // the layout params for the root, and attaching is done by hand just below.
    View root = inflater.inflate(AppResources.layout.be_creator_connect_twitter, parent, false);
    // When the flag is true, parent must be non-null, because addView is called on it directly.
    // With false, the caller gets a detached root and adds it later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectTwitterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The block label gives one shared exit for every failed lookup. Each break skips the
    // constructor call and falls through to the error path, where id still holds the identifier
    // that failed.
    missingId: {
      id = AppResources.ViewIds.btn_goBack;
      // A view that has this id but a different class fails this cast with a ClassCastException,
      // not with the missing-view message below. The cast only checks the view's type.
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

      id = AppResources.ViewIds.editTwitter;
      EditText editTwitter = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTwitter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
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

      id = AppResources.ViewIds.twiterText;
      TextView twiterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twiterText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten children have been found. A root of
      // another type therefore fails here with a ClassCastException.
      return new ConnectTwitterBinding((RelativeLayout) rootView, btnGoBack, btnSave, cleanIcon,
          connectTwitterButton, editTwitter, errorMessage, profileScrollview, saveOption, title,
          twiterText);
    }
    // The message is built from the resource name of the last id assigned. For example, if
    // btn_save is absent, the loop breaks right after id was set to btn_save, and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
