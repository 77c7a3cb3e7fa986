/*
 * Binds the starting-apply layout: the RelativeLayout root plus seven children, two text buttons,
 * a padding container, a back FrameLayout, two images and a top bar, into final fields. inflate
 * creates the tree and optionally attaches it before calling bind. bind resolves each child by id
 * in a fixed order. It builds the instance only when every view was found; otherwise it throws
 * with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class StartingApplyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonApply;

  @NonNull
  public final RelativeLayout buttonPadding;

  @NonNull
  public final TextView buttonTap;

  @NonNull
  public final FrameLayout goBack;

  @NonNull
  public final ImageView imageApply;

  @NonNull
  public final ImageView mBackButton;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, which calls this constructor only after all seven
   * lookups have returned non-null views.
   */
  private StartingApplyBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonApply,
      @NonNull RelativeLayout buttonPadding, @NonNull TextView buttonTap,
      @NonNull FrameLayout goBack, @NonNull ImageView imageApply, @NonNull ImageView mBackButton,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonPadding = buttonPadding;
    this.buttonTap = buttonTap;
    this.goBack = goBack;
    this.imageApply = imageApply;
    this.mBackButton = mBackButton;
    this.topBar = topBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartingApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation, so the parent only supplies layout params. The flag
    // below decides whether the root is added, and a true flag needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.be_creator_starting_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartingApplyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block is the single failure exit: any null lookup breaks out with id still set
    // to the identifier that failed, and skips the constructor.
    missingId: {
      id = AppResources.ViewIds.button_apply;
      TextView buttonApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonPadding;
      RelativeLayout buttonPadding = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonPadding == null) {
        break missingId;
      }

      id = AppResources.ViewIds.button_tap;
      TextView buttonTap = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTap == null) {
        break missingId;
      }

      id = AppResources.ViewIds.goBack;
      FrameLayout goBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_apply;
      ImageView imageApply = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageApply == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mBackButton;
      ImageView mBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mBackButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_bar;
      // A view found under top_bar that is not a RelativeLayout throws a ClassCastException here
      // rather than being reported as missing.
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast is done last, after all children are present, so a root of the wrong type
      // shows up as a ClassCastException only when the layout is otherwise complete.
      return new StartingApplyBinding((RelativeLayout) rootView, buttonApply, buttonPadding,
          buttonTap, goBack, imageApply, mBackButton, topBar);
    }
    // Lookups run in the order button_apply, buttonPadding, button_tap, goBack, image_apply,
    // mBackButton, top_bar. Only the first missing one is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
