/*
 * Inflates the fragment_edit_personal_statement layout and holds typed, final references to its
 * root and ten views, including an EditText and a ComposeView. Both inflate overloads go through
 * bind, which checks each required child in a fixed order. Only when every child is present does
 * bind hand them to the private constructor; otherwise it throws, naming the first missing id.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.mirerio.profile.R;

public final class FragmentEditPersonalStatementBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnEditFullname;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final TextView charText;

  @NonNull
  public final ComposeView hashtagOrMentionComposeView;

  /**
   * The same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final EditText personalStatementEt;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  private FragmentEditPersonalStatementBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnEditFullname,
      @NonNull FrameLayout btnSave, @NonNull TextView charText,
      @NonNull ComposeView hashtagOrMentionComposeView, @NonNull RelativeLayout parentLayout,
      @NonNull EditText personalStatementEt, @NonNull TextView saveText, @NonNull TextView title,
      @NonNull RelativeLayout topLayout) {
    // Every field is final and set once here, so a binding always reflects the view tree it was
    // built from.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEditFullname = btnEditFullname;
    this.btnSave = btnSave;
    this.charText = charText;
    this.hashtagOrMentionComposeView = hashtagOrMentionComposeView;
    this.parentLayout = parentLayout;
    this.personalStatementEt = personalStatementEt;
    this.saveText = saveText;
    this.title = title;
    this.topLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPersonalStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPersonalStatementBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attachToRoot stays false
    // and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_edit_personal_statement, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPersonalStatementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order of the statements below, so when several views are absent the
    // message names only the earliest, e.g. btn_cancel even if btn_save is also missing.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit_fullname;
      FrameLayout btnEditFullname = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditFullname == null) {
        break missingId;
      }

      id = R.id.btn_save;
      FrameLayout btnSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.charText;
      TextView charText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (charText == null) {
        break missingId;
      }

      id = R.id.hashtagOrMentionComposeView;
      ComposeView hashtagOrMentionComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagOrMentionComposeView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, before personal_statement_et and the later ids are checked.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.personal_statement_et;
      EditText personalStatementEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (personalStatementEt == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; parentLayout and rootView are the
      // same view.
      return new FragmentEditPersonalStatementBinding((RelativeLayout) rootView, btnCancel,
          btnEditFullname, btnSave, charText, hashtagOrMentionComposeView, parentLayout,
          personalStatementEt, saveText, title, topLayout);
    }
    // Converts the failing numeric id into its full resource name so the message reads as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
