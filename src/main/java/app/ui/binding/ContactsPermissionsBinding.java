/*
 * Binds the contacts_go_to_perimissions layout: it inflates or takes a RelativeLayout root and
 * resolves nine required children into public final fields. inflate hands the new root to bind.
 * bind looks up the IDs in a fixed order and throws NullPointerException naming the first one
 * absent, so a binding either has every view or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout resource {@code AppResources.layout.contacts_go_to_perimissions}.
 */
public final class ContactsPermissionsBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView deleteYourAccount;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final FrameLayout goBack;

  @NonNull
  public final TextView learnMoreBtn;

  @NonNull
  public final LinearLayout messagesLayout;

  @NonNull
  public final LinearLayout syncContactsPrompt;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView xBtn;

  private ContactsPermissionsBinding(@NonNull RelativeLayout root,
      @NonNull TextView deleteYourAccount, @NonNull ImageView arrow, @NonNull TextView continueBtn,
      @NonNull FrameLayout goBack, @NonNull TextView learnMoreBtn,
      @NonNull LinearLayout messagesLayout, @NonNull LinearLayout syncContactsPrompt,
      @NonNull RelativeLayout topBar, @NonNull ImageView xBtn) {
    this.root = root;
    this.deleteYourAccount = deleteYourAccount;
    this.arrow = arrow;
    this.continueBtn = continueBtn;
    this.goBack = goBack;
    this.learnMoreBtn = learnMoreBtn;
    this.messagesLayout = messagesLayout;
    this.syncContactsPrompt = syncContactsPrompt;
    this.topBar = topBar;
    this.xBtn = xBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactsPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout params
    // while keeping the return value the layout's own root, which is what bind expects.
    View root = inflater.inflate(AppResources.layout.contacts_go_to_perimissions, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsPermissionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any null lookup breaks to just after this block, with id still set to the ID that failed.
    missingId: {
      // The deleteYourAccount field is read from the capitalized ID DeleteYourAccount.
      id = AppResources.ViewIds.DeleteYourAccount;
      TextView deleteYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteYourAccount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.goBack;
      FrameLayout goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.learn_more_btn;
      TextView learnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messages_layout;
      LinearLayout messagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sync_contacts_prompt;
      LinearLayout syncContactsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (syncContactsPrompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.x_btn;
      ImageView xBtn = ViewBindings.findChildViewById(rootView, id);
      if (xBtn == null) {
        break missingId;
      }

      // The root of the layout must be a RelativeLayout, or this cast throws ClassCastException.
      return new ContactsPermissionsBinding((RelativeLayout) rootView, deleteYourAccount, arrow,
          continueBtn, goBack, learnMoreBtn, messagesLayout, syncContactsPrompt, topBar, xBtn);
    }
    // The message carries the full resource name, such as "<package>:id/x_btn" when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
