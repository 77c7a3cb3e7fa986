/*
 * Binds the creator onboarding intermediate screen, a layout with its own RelativeLayout root.
 * inflate creates the tree, optionally adds it to a parent, and hands the new root to bind. bind
 * looks up seventeen required views, among them a title container, five larger and three smaller
 * text lines, several images and two separate back-button views. It throws on the first one it
 * cannot find, and getRoot returns the root for the caller to place.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class CreatorIntermediateBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * backButton is a FrameLayout with id backButton, distinct from the ImageView mBackButton below;
   * both must be present.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final TextView biggerTextFive;

  @NonNull
  public final TextView biggerTextFour;

  @NonNull
  public final TextView biggerTextOne;

  @NonNull
  public final TextView biggerTextThree;

  @NonNull
  public final TextView biggerTextTwo;

  @NonNull
  public final TextView buttonInfo;

  /**
   * Bound from the view whose id is eight.
   */
  @NonNull
  public final ImageView eightImage;

  /**
   * Typed as AppCompatImageView, so the view with this id must be that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView imageOfIntermediate;

  @NonNull
  public final LinearLayout linearTitleContainer;

  @NonNull
  public final ImageView mBackButton;

  @NonNull
  public final TextView smallTextOne;

  @NonNull
  public final TextView smallTextThree;

  @NonNull
  public final TextView smallTextTwo;

  @NonNull
  public final LinearLayout texts;

  /**
   * Declared as RoundedImageView from the components package; the view behind tickViewToSmiley
   * must be of that type.
   */
  @NonNull
  public final RoundedImageView tickViewToSmiley;

  @NonNull
  public final TextView title;

  private CreatorIntermediateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backButton, @NonNull TextView biggerTextFive,
      @NonNull TextView biggerTextFour, @NonNull TextView biggerTextOne,
      @NonNull TextView biggerTextThree, @NonNull TextView biggerTextTwo,
      @NonNull TextView buttonInfo, @NonNull ImageView eightImage,
      @NonNull AppCompatImageView imageOfIntermediate,
      @NonNull LinearLayout linearTitleContainer, @NonNull ImageView mBackButton,
      @NonNull TextView smallTextOne, @NonNull TextView smallTextThree,
      @NonNull TextView smallTextTwo, @NonNull LinearLayout texts,
      @NonNull RoundedImageView tickViewToSmiley, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.biggerTextFive = biggerTextFive;
    this.biggerTextFour = biggerTextFour;
    this.biggerTextOne = biggerTextOne;
    this.biggerTextThree = biggerTextThree;
    this.biggerTextTwo = biggerTextTwo;
    this.buttonInfo = buttonInfo;
    this.eightImage = eightImage;
    this.imageOfIntermediate = imageOfIntermediate;
    this.linearTitleContainer = linearTitleContainer;
    this.mBackButton = mBackButton;
    this.smallTextOne = smallTextOne;
    this.smallTextThree = smallTextThree;
    this.smallTextTwo = smallTextTwo;
    this.texts = texts;
    this.tickViewToSmiley = tickViewToSmiley;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorIntermediateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only provides layout params and
    // attaching happens through addView.
    View root = inflater.inflate(AppResources.layout.onboarding_creator_intermediate_screen, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorIntermediateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order of the id names, which is not the field order. Each sets id first so
    // that the failure path can report the view that was not found.
    missingId: {
      id = AppResources.ViewIds.backButton;
      FrameLayout backButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bigger_text_five;
      TextView biggerTextFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (biggerTextFive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bigger_text_four;
      TextView biggerTextFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (biggerTextFour == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bigger_text_one;
      TextView biggerTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (biggerTextOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bigger_text_three;
      TextView biggerTextThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (biggerTextThree == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bigger_text_two;
      TextView biggerTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (biggerTextTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonInfo;
      TextView buttonInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.eight;
      ImageView eightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eightImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_of_intermediate;
      AppCompatImageView imageOfIntermediate =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOfIntermediate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linear_title_container;
      LinearLayout linearTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTitleContainer == null) {
        break missingId;
      }

      // mBackButton is a separate lookup from backButton above; a layout with only one of the two
      // fails here or earlier.
      id = AppResources.ViewIds.mBackButton;
      ImageView mBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mBackButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.small_text_one;
      TextView smallTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smallTextOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.small_text_three;
      TextView smallTextThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smallTextThree == null) {
        break missingId;
      }

      id = AppResources.ViewIds.small_text_two;
      TextView smallTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smallTextTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.texts;
      LinearLayout texts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      // If the view with this id has another type, the cast to RoundedImageView fails with
      // ClassCastException, not the missing-view message.
      id = AppResources.ViewIds.tickViewToSmiley;
      RoundedImageView tickViewToSmiley = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (tickViewToSmiley == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seventeen lookups succeed. Passing
      // another kind of root to bind gets through every check and then fails with
      // ClassCastException.
      return new CreatorIntermediateBinding((RelativeLayout) rootView, backButton, biggerTextFive,
          biggerTextFour, biggerTextOne, biggerTextThree, biggerTextTwo, buttonInfo, eightImage,
          imageOfIntermediate, linearTitleContainer, mBackButton, smallTextOne, smallTextThree,
          smallTextTwo, texts, tickViewToSmiley, title);
    }
    // For example, with every view through smallTextTwo found but texts absent, id holds texts
    // here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
