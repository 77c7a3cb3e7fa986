/*
 * Binds the contacts_sync_sticky_banner layout. Its views are inflated directly into a
 * caller-supplied parent, and that parent is treated as the root. inflate adds the layout's
 * children to parent and then binds parent itself. bind resolves nine required children by ID in a
 * fixed order and throws NullPointerException naming the first missing one.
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

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.RoundedImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout resource {@code AppResources.layout.contacts_sync_sticky_banner}.
 */
public final class ContactsSyncBannerBinding {
  /**
   * Declared as a plain View because the root is whatever view was bound. Through inflate, that is
   * the parent passed in, not a view created by the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RoundedImageView avatarFrame;

  @NonNull
  public final RoundedImageView communityContactIv;

  @NonNull
  public final TextView communityContactMessage;

  @NonNull
  public final TextView communityContactName;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView dismissBtn;

  @NonNull
  public final LinearLayout information;

  @NonNull
  public final TextView syncBtn;

  /**
   * Only bind calls this constructor, and only once all nine lookups have returned views.
   */
  private ContactsSyncBannerBinding(@NonNull View root, @NonNull FrameLayout avatarContainer,
      @NonNull RoundedImageView avatarFrame, @NonNull RoundedImageView communityContactIv,
      @NonNull TextView communityContactMessage, @NonNull TextView communityContactName,
      @NonNull RelativeLayout container, @NonNull ImageView dismissBtn,
      @NonNull LinearLayout information, @NonNull TextView syncBtn) {
    this.root = root;
    this.avatarContainer = avatarContainer;
    this.avatarFrame = avatarFrame;
    this.communityContactIv = communityContactIv;
    this.communityContactMessage = communityContactMessage;
    this.communityContactName = communityContactName;
    this.container = container;
    this.dismissBtn = dismissBtn;
    this.information = information;
    this.syncBtn = syncBtn;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ContactsSyncBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly despite @NonNull, so a null fails immediately with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views into parent. That
    // is why parent, and not the return value, is passed to bind.
    inflater.inflate(AppResources.layout.contacts_sync_sticky_banner, parent);
    // The resulting binding's getRoot returns this same parent.
    return bind(parent);
  }

  @NonNull
  public static ContactsSyncBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // On a null lookup the code breaks out here with id left at the failing ID, which becomes the
    // exception message below.
    missingId: {
      id = AppResources.ViewIds.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatarFrame;
      RoundedImageView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.communityContactIv;
      RoundedImageView communityContactIv = ViewBindings.findChildViewById(rootView, id);
      if (communityContactIv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.communityContactMessage;
      TextView communityContactMessage = ViewBindings.findChildViewById(rootView, id);
      if (communityContactMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.communityContactName;
      TextView communityContactName = ViewBindings.findChildViewById(rootView, id);
      if (communityContactName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dismiss_btn;
      ImageView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.information;
      LinearLayout information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sync_btn;
      TextView syncBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncBtn == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View can serve as root as long as all nine children
      // are found.
      return new ContactsSyncBannerBinding(rootView, avatarContainer, avatarFrame, communityContactIv, communityContactMessage, communityContactName, container, dismissBtn, information, syncBtn);
    }
    // The message names the resource in "package:type/entry" form, such as "<package>:id/sync_btn"
    // when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
