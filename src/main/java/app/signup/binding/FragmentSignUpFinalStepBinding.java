/*
 * Binds fragment_sign_up_final_step: the closing texts of sign-up and the tick that turns into the
 * logo.
 */
package app.signup.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.onboarding.LayoutResources;
import com.welledor.sdk.AppResources;

/**
 * Wraps fragment_sign_up_final_step's root and three of its views, each found once by bind.
 */
public final class FragmentSignUpFinalStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eight;

  /**
   * eight and tickViewToSmiley must be ImageViews and texts a LinearLayout. If the view found
   * under an id is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout texts;

  @NonNull
  public final ImageView tickViewToSmiley;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private FragmentSignUpFinalStepBinding(@NonNull RelativeLayout rootView, @NonNull ImageView eight,
      @NonNull LinearLayout texts, @NonNull ImageView tickViewToSmiley) {
    this.rootView = rootView;
    this.eight = eight;
    this.texts = texts;
    this.tickViewToSmiley = tickViewToSmiley;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpFinalStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached anywhere, and the caller
    // adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpFinalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the parent's type build the root's
    // LayoutParams from the XML without attaching it yet.
    View root = inflater.inflate(LayoutResources.fragment_sign_up_final_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpFinalStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: eight, texts, tickViewToSmiley. Only the first missing one is
    // reported, even if later ones are missing too.
    missingId: {
      id = AppResources.ViewIds.eight;
      ImageView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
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

      return new FragmentSignUpFinalStepBinding((RelativeLayout) rootView, eight, texts,
          tickViewToSmiley);
    }
    // getResourceName turns the int id back into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
