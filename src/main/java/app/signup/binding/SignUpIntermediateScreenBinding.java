/*
 * Binds intermediate_sign_up_screen: the step-completed screen between sign-up steps.
 */
package app.signup.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds intermediate_sign_up_screen's root plus six views. eight, texts and tickViewToSmiley are
 * looked up under the same AppResources ids as in FragmentSignUpFinalStepBinding.
 */
public final class SignUpIntermediateScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eight;

  @NonNull
  public final ImageView imageOfIntermediate;

  /**
   * smallText and subtitle are both TextViews. smallText is looked up through IdResources, and the
   * other ids in this class through AppResources.ViewIds.
   */
  @NonNull
  public final TextView smallText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout texts;

  @NonNull
  public final ImageView tickViewToSmiley;

  /**
   * Stores each argument unchanged. The NonNull annotations hold because bind passes only views it
   * found.
   */
  private SignUpIntermediateScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView eight, @NonNull ImageView imageOfIntermediate, @NonNull TextView smallText,
      @NonNull TextView subtitle, @NonNull LinearLayout texts,
      @NonNull ImageView tickViewToSmiley) {
    this.rootView = rootView;
    this.eight = eight;
    this.imageOfIntermediate = imageOfIntermediate;
    this.smallText = smallText;
    this.subtitle = subtitle;
    this.texts = texts;
    this.tickViewToSmiley = tickViewToSmiley;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so adding it to a parent shows every
    // bound view with it.
    return rootView;
  }

  @NonNull
  public static SignUpIntermediateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpIntermediateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflater.inflate is always false here. Attaching, when asked, happens
    // on the next line, so the returned binding keeps the layout root and not the parent.
    View root = inflater.inflate(LayoutResources.intermediate_sign_up_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpIntermediateScreenBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order. If imageOfIntermediate is missing, the break leaves id set to
    // image_of_intermediate, and later views such as smallText are never searched.
    missingId: {
      id = AppResources.ViewIds.eight;
      ImageView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_of_intermediate;
      ImageView imageOfIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (imageOfIntermediate == null) {
        break missingId;
      }

      id = IdResources.small_text;
      TextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.texts;
      LinearLayout texts = ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tickViewToSmiley;
      ImageView tickViewToSmiley = ViewBindings.findChildViewById(rootView, id);
      if (tickViewToSmiley == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast needs the root to be a
      // RelativeLayout.
      return new SignUpIntermediateScreenBinding((RelativeLayout) rootView, eight,
          imageOfIntermediate, smallText, subtitle, texts, tickViewToSmiley);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with a NullPointerException rather than returning a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
