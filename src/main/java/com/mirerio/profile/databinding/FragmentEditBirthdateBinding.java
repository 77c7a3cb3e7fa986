/*
 * Wraps the views of the fragment_edit_birthdate layout: the birthday picker, its label and note
 * texts, two visibility rows each with a ToggleButton and text, and the save and cancel frames.
 * inflate creates the tree from the layout resource and passes its root to bind. bind finds
 * nineteen required children in a fixed order and passes them to the private constructor, which
 * stores each reference once. When any child is missing, the lookups stop at it and a
 * NullPointerException names that ID. The binding only holds views and sets no listeners or state,
 * so any behaviour between the views is up to callers.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.birthday.BirthdayPicker;

/**
 * A view binding for fragment_edit_birthdate.xml layout file
 * This class uses the ViewBinding library to associate views with the
 * fragment_edit_birthdate layout file. More simply, it makes it easier to
 * refer to views in this layout
 */
public final class FragmentEditBirthdateBinding {
  /**
   * Same object as the view given to bind; the cast there requires the layout's root element to be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView birthdayNote;

  /**
   * Typed as the custom BirthdayPicker so callers can use its own methods without a cast.
   */
  @NonNull
  public final BirthdayPicker birthdayPicker;

  @NonNull
  public final TextView birthdayPrivateText;

  @NonNull
  public final TextView birthdayPublicText;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final TextView btnSaveText;

  @NonNull
  public final FrameLayout frameLayout7;

  /**
   * This ToggleButton and onlyMeToggleButton are bound independently; nothing here ties one's
   * checked state to the other's, so any either/or choice between them must be kept by callers.
   */
  @NonNull
  public final ToggleButton myFriendToggleButton;

  @NonNull
  public final TextView myFriends;

  @NonNull
  public final RelativeLayout myFriendsLine;

  @NonNull
  public final RelativeLayout onlyMeLine;

  @NonNull
  public final TextView onlyMeText;

  @NonNull
  public final ToggleButton onlyMeToggleButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView whoCanSeeBirthdayText;

  /**
   * Plain reference assignments: each field points to the same view object that sits in the tree,
   * so changes made through a field show in the layout itself.
   */
  private FragmentEditBirthdateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView birthdayLabel, @NonNull TextView birthdayNote,
      @NonNull BirthdayPicker birthdayPicker, @NonNull TextView birthdayPrivateText,
      @NonNull TextView birthdayPublicText, @NonNull FrameLayout btnCancel,
      @NonNull FrameLayout btnSave, @NonNull TextView btnSaveText,
      @NonNull FrameLayout frameLayout7, @NonNull ToggleButton myFriendToggleButton,
      @NonNull TextView myFriends, @NonNull RelativeLayout myFriendsLine,
      @NonNull RelativeLayout onlyMeLine, @NonNull TextView onlyMeText,
      @NonNull ToggleButton onlyMeToggleButton, @NonNull TextView title,
      @NonNull RelativeLayout topLayout, @NonNull TextView whoCanSeeBirthdayText) {
    this.rootView = rootView;
    this.birthdayLabel = birthdayLabel;
    this.birthdayNote = birthdayNote;
    this.birthdayPicker = birthdayPicker;
    this.birthdayPrivateText = birthdayPrivateText;
    this.birthdayPublicText = birthdayPublicText;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.btnSaveText = btnSaveText;
    this.frameLayout7 = frameLayout7;
    this.myFriendToggleButton = myFriendToggleButton;
    this.myFriends = myFriends;
    this.myFriendsLine = myFriendsLine;
    this.onlyMeLine = onlyMeLine;
    this.onlyMeText = onlyMeText;
    this.onlyMeToggleButton = onlyMeToggleButton;
    this.title = title;
    this.topLayout = topLayout;
    this.whoCanSeeBirthdayText = whoCanSeeBirthdayText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, the usual form when the caller installs the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed to fragment_edit_birthdate; attach is always false here and
    // handled by the check below.
    View root = inflater.inflate(R.layout.fragment_edit_birthdate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since the parent is used
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBirthdateBinding bind(@NonNull View rootView) {
    // Last ID tried; read only after a break, where it gives the view that failed.
    int id;
    missingId: {
      id = R.id.birthday_label;
      TextView birthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.id.birthday_note;
      TextView birthdayNote = ViewBindings.findChildViewById(rootView, id);
      if (birthdayNote == null) {
        break missingId;
      }

      id = R.id.birthday_picker;
      BirthdayPicker birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      id = R.id.birthday_private_text;
      TextView birthdayPrivateText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPrivateText == null) {
        break missingId;
      }

      id = R.id.birthday_public_text;
      TextView birthdayPublicText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPublicText == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      FrameLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_text;
      TextView btnSaveText = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveText == null) {
        break missingId;
      }

      // frameLayout7 is as required as every other view, so removing it from the layout makes bind
      // throw even if no caller uses the field.
      id = R.id.frameLayout7;
      FrameLayout frameLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.myFriendToggleButton;
      ToggleButton myFriendToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (myFriendToggleButton == null) {
        break missingId;
      }

      id = R.id.my_friends;
      TextView myFriends = ViewBindings.findChildViewById(rootView, id);
      if (myFriends == null) {
        break missingId;
      }

      id = R.id.myFriendsLine;
      RelativeLayout myFriendsLine = ViewBindings.findChildViewById(rootView, id);
      if (myFriendsLine == null) {
        break missingId;
      }

      id = R.id.onlyMeLine;
      RelativeLayout onlyMeLine = ViewBindings.findChildViewById(rootView, id);
      if (onlyMeLine == null) {
        break missingId;
      }

      id = R.id.only_me_text;
      TextView onlyMeText = ViewBindings.findChildViewById(rootView, id);
      if (onlyMeText == null) {
        break missingId;
      }

      id = R.id.onlyMeToggleButton;
      ToggleButton onlyMeToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyMeToggleButton == null) {
        break missingId;
      }

      // R.id.title and R.id.top_layout are also required by FragmentEditAnthemBinding; both
      // bindings use the same R class, so a single constant serves both layouts.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Final lookup; the constructor runs only if this one also succeeds.
      id = R.id.who_can_see_birthday_text;
      TextView whoCanSeeBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (whoCanSeeBirthdayText == null) {
        break missingId;
      }

      // All nineteen children are non-null at this point, so the binding is never created with
      // only some of its views.
      return new FragmentEditBirthdateBinding((RelativeLayout) rootView, birthdayLabel,
          birthdayNote, birthdayPicker, birthdayPrivateText, birthdayPublicText, btnCancel, btnSave,
          btnSaveText, frameLayout7, myFriendToggleButton, myFriends, myFriendsLine, onlyMeLine,
          onlyMeText, onlyMeToggleButton, title, topLayout, whoCanSeeBirthdayText);
    }
    // Example: with only who_can_see_birthday_text absent, the eighteen earlier lookups succeed
    // and the message ends in id/who_can_see_birthday_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
