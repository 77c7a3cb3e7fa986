/*
 * Binds the verify_creator layout to typed view references. inflate inflates unattached, adds the
 * view to parent only on request, and passes it to bind. bind checks sixteen child ids in order
 * and builds the object only when none is missing. The root must be a RelativeLayout and is
 * exposed through both getRoot and rootLayout. A missing id ends with a NullPointerException
 * naming that resource, and a view of the wrong class under an id fails its cast with
 * ClassCastException.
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

import androidx.core.widget.NestedScrollView;

import com.welledor.sdk.AppResources;
import androidx.viewbinding.ViewBindings;

public final class VerifyCreatorBinding {
  /**
   * Same instance as rootLayout; bind passes the cast root into both slots.
   */
  private final RelativeLayout rootView;

  public final LinearLayout connectInstaButton;

  public final LinearLayout connectTikTokButton;

  public final LinearLayout connectTwitterButton;

  public final LinearLayout connectUrlButton;

  public final ImageView connectedInstaImage;

  public final ImageView connectedTikTokImage;

  public final ImageView connectedTwitterImage;

  public final ImageView connectedUrlImage;

  public final FrameLayout frameLayout;

  /**
   * Bound from id goBack as a FrameLayout, while backButton is an ImageView bound from
   * mBackButton; they are two separate views.
   */
  public final FrameLayout goBackLayout;

  public final ImageView instagramIcon;

  public final ImageView backButton;

  public final NestedScrollView profileScrollview;

  public final TextView submitVerificationButton;

  public final RelativeLayout topBarLayout;

  /**
   * Alias of the root view itself; verifyCreatorLayout is a separate child found under the
   * verify_creator id.
   */
  public final RelativeLayout rootLayout;

  public final RelativeLayout verifyCreatorLayout;

  /**
   * Private; the only caller is bind, which supplies non-null views in this parameter order.
   */
  private VerifyCreatorBinding(RelativeLayout rootView,
      LinearLayout connectInstaButton, LinearLayout connectTikTokButton,
      LinearLayout connectTwitterButton, LinearLayout connectUrlButton,
      ImageView connectedInstaImage, ImageView connectedTikTokImage,
      ImageView connectedTwitterImage, ImageView connectedUrlImage,
      FrameLayout frameLayout, FrameLayout goBackLayout,
      ImageView instagramIcon, ImageView backButton,
      NestedScrollView profileScrollview,
      TextView submitVerificationButton, RelativeLayout topBarLayout,
      RelativeLayout rootLayout,
      RelativeLayout verifyCreatorLayout) {
    this.rootView = rootView;
    this.connectInstaButton = connectInstaButton;
    this.connectTikTokButton = connectTikTokButton;
    this.connectTwitterButton = connectTwitterButton;
    this.connectUrlButton = connectUrlButton;
    this.connectedInstaImage = connectedInstaImage;
    this.connectedTikTokImage = connectedTikTokImage;
    this.connectedTwitterImage = connectedTwitterImage;
    this.connectedUrlImage = connectedUrlImage;
    this.frameLayout = frameLayout;
    this.goBackLayout = goBackLayout;
    this.instagramIcon = instagramIcon;
    this.backButton = backButton;
    this.profileScrollview = profileScrollview;
    this.submitVerificationButton = submitVerificationButton;
    this.topBarLayout = topBarLayout;
    this.rootLayout = rootLayout;
    this.verifyCreatorLayout = verifyCreatorLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  public static VerifyCreatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; here parent only supplies
    // layout params.
    View root = inflater.inflate(AppResources.layout.verify_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all sixteen ids and whose own class is RelativeLayout.
   */
  public static VerifyCreatorBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.connectInstaButton;
      LinearLayout connectInstaButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectInstaButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectTikTokButton;
      LinearLayout connectTikTokButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectTikTokButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectTwitterButton;
      LinearLayout connectTwitterButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectTwitterButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectUrlButton;
      LinearLayout connectUrlButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectUrlButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectedInsta;
      ImageView connectedInstaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectedInstaImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectedTikTok;
      ImageView connectedTikTokImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectedTikTokImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectedTwitter;
      ImageView connectedTwitterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectedTwitterImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectedUrl;
      ImageView connectedUrlImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectedUrlImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.goBack;
      FrameLayout goBackLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goBackLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instagram_icon;
      ImageView instagramIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mBackButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profileScrollview;
      NestedScrollView profileScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.submitVerificationButton;
      TextView submitVerificationButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitVerificationButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_bar;
      RelativeLayout topBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The root cast comes after fifteen lookups and before the last one. A non-RelativeLayout
      // root with all ids present throws ClassCastException here. The same root missing
      // connectUrlButton reports that id first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.verify_creator;
      // This is the last lookup: if only verify_creator is missing, every view above is found and
      // then discarded when the exception is thrown.
      RelativeLayout verifyCreatorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (verifyCreatorLayout == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the stored root and once as the public rootLayout
      // field.
      return new VerifyCreatorBinding(rootLayout, connectInstaButton,
          connectTikTokButton, connectTwitterButton, connectUrlButton, connectedInstaImage,
          connectedTikTokImage, connectedTwitterImage, connectedUrlImage, frameLayout, goBackLayout,
          instagramIcon, backButton, profileScrollview, submitVerificationButton, topBarLayout,
          rootLayout, verifyCreatorLayout);
    }
    // id is the value set just before the break. For example, if only top_bar is absent, fourteen
    // lookups pass and the message ends with top_bar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so neither inflate nor bind ever hands back a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
