/*
 * Binds fragment_initial_auth_screen: the first screen, with sign-up, log-in and Google buttons.
 */
package databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.onboarding.IdResources;
import app.onboarding.LayoutResources;
import com.welledor.sdk.AppResources;

/**
 * Binds ten required views of fragment_initial_auth_screen plus its RelativeLayout root; the
 * references are fixed at construction.
 */
public final class InitialAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigImageEight;

  @NonNull
  public final ImageView bigImageEightSpace;

  @NonNull
  public final LinearLayout chooseButton;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final ImageView eightSmall;

  @NonNull
  public final TextView googleAuthBtn;

  @NonNull
  public final TextView logInV;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final TextView termsAndConditionsLink;

  @NonNull
  public final FrameLayout uploadContainer;

  /**
   * Private, so only bind builds an instance, and only once all ten views are in hand; no field is
   * ever null.
   */
  private InitialAuthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigImageEight,
      @NonNull ImageView bigImageEightSpace, @NonNull LinearLayout chooseButton,
      @NonNull TextView contactUs, @NonNull ImageView eightSmall, @NonNull TextView googleAuthBtn,
      @NonNull TextView logInV, @NonNull TextView signUpButton,
      @NonNull TextView termsAndConditionsLink, @NonNull FrameLayout uploadContainer) {
    this.rootView = rootView;
    this.bigImageEight = bigImageEight;
    this.bigImageEightSpace = bigImageEightSpace;
    this.chooseButton = chooseButton;
    this.contactUs = contactUs;
    this.eightSmall = eightSmall;
    this.googleAuthBtn = googleAuthBtn;
    this.logInV = logInV;
    this.signUpButton = signUpButton;
    this.termsAndConditionsLink = termsAndConditionsLink;
    this.uploadContainer = uploadContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // A covariant override, so callers get the RelativeLayout type without a cast.
    return rootView;
  }

  @NonNull
  public static InitialAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitialAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is this layout's root.
    // Attachment follows through addView and needs a non-null parent, or NullPointerException is
    // thrown.
    View root = inflater.inflate(LayoutResources.fragment_initial_auth_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitialAuthBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. On the first null the block is left and this id is the one
    // reported. For example, if bigImageEight and bigImageEightSpace are found but chooseButton is
    // not, the message names chooseButton's resource and contactUs onward are skipped.
    int id;
    missingId: {
      // findChildViewById walks the root's children and their descendants, not the root itself.
      // The assignment casts to ImageView, so a view of another class with this id throws
      // ClassCastException.
      id = AppResources.ViewIds.bigImageEight;
      ImageView bigImageEight = ViewBindings.findChildViewById(rootView, id);
      if (bigImageEight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bigImageEightSpace;
      ImageView bigImageEightSpace = ViewBindings.findChildViewById(rootView, id);
      if (bigImageEightSpace == null) {
        break missingId;
      }

      // The ids mix AppResources.ViewIds and IdResources. Whatever the class, each must resolve to
      // a view in this tree.
      id = IdResources.chooseButton;
      LinearLayout chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = IdResources.contactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = IdResources.eightSmall;
      ImageView eightSmall = ViewBindings.findChildViewById(rootView, id);
      if (eightSmall == null) {
        break missingId;
      }

      id = IdResources.googleAuthBtn;
      TextView googleAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleAuthBtn == null) {
        break missingId;
      }

      id = IdResources.log_in_v;
      TextView logInV = ViewBindings.findChildViewById(rootView, id);
      if (logInV == null) {
        break missingId;
      }

      id = IdResources.sign_up_button;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = IdResources.termsAndConditionsLink;
      TextView termsAndConditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLink == null) {
        break missingId;
      }

      // uploadContainer is the last lookup and is reached only once every earlier view has been
      // found.
      id = AppResources.ViewIds.uploadContainer;
      FrameLayout uploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeed. The root cast throws ClassCastException when bind
      // is handed a root that is not a RelativeLayout.
      return new InitialAuthBinding((RelativeLayout) rootView, bigImageEight, bigImageEightSpace,
          chooseButton, contactUs, eightSmall, googleAuthBtn, logInV, signUpButton,
          termsAndConditionsLink, uploadContainer);
    }
    // Turns the failing id into its resource name for the message. If the id has no resource
    // entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
