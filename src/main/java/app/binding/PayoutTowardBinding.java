/*
 * Gives typed, non-null access to the sixteen views of the a_payout_toward layout so callers need
 * no repeated lookups. inflate builds the view tree from the layout resource, optionally adds it
 * to the given parent, and passes the root to bind. bind finds each required child by its ID and
 * casts it to the type declared here. Only when all sixteen are present does it hand them to the
 * private constructor; otherwise it throws. Every field is final and set once, so a binding always
 * reflects the tree it was built from and never changes afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

/**
 * Android view binding for <code>a_payout_toward.xml</code>.
 */
public final class PayoutTowardBinding {
  /**
   * Held privately and exposed through getRoot; it is the very view given to bind, cast to
   * RelativeLayout, so the layout's root element must be a RelativeLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are declared in the same alphabetical order in which bind looks them up, and
   * none is null once construction succeeds.
   */
  @NonNull
  public final TextView applyCreditEe;

  @NonNull
  public final TextView availableAmountText;

  @NonNull
  public final RelativeLayout availableHolder;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView eeExplanationText;

  @NonNull
  public final RelativeLayout firstHeadline;

  @NonNull
  public final TextView howMuch;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView minusSign;

  @NonNull
  public final TextView payTowardAmount;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final ImageView plusSign;

  @NonNull
  public final RelativeLayout secondHeadline;

  @NonNull
  public final ImageView smallPhoneImage;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final FrameLayout toolbar;

  private PayoutTowardBinding(@NonNull RelativeLayout rootView, @NonNull TextView applyCreditEe,
      @NonNull TextView availableAmountText, @NonNull RelativeLayout availableHolder,
      @NonNull ImageView backButton, @NonNull TextView eeExplanationText,
      @NonNull RelativeLayout firstHeadline, @NonNull TextView howMuch,
      @NonNull ImageView logo, @NonNull ImageView minusSign,
      @NonNull TextView payTowardAmount, @NonNull TextView phoneNumberText,
      @NonNull ImageView plusSign, @NonNull RelativeLayout secondHeadline,
      @NonNull ImageView smallPhoneImage, @NonNull TextView textView2,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.applyCreditEe = applyCreditEe;
    this.availableAmountText = availableAmountText;
    this.availableHolder = availableHolder;
    this.backButton = backButton;
    this.eeExplanationText = eeExplanationText;
    this.firstHeadline = firstHeadline;
    this.howMuch = howMuch;
    this.logo = logo;
    this.minusSign = minusSign;
    this.payTowardAmount = payTowardAmount;
    this.phoneNumberText = phoneNumberText;
    this.plusSign = plusSign;
    this.secondHeadline = secondHeadline;
    this.smallPhoneImage = smallPhoneImage;
    this.textView2 = textView2;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutTowardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout's own root instead of the parent,
    // while a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(ResourceLayouts.a_payout_toward, parent, false);
    // Attaching is done by hand afterwards; with attachToParent true the parent must not be null,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutTowardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Every break leaves this block with id still holding the ID that just failed, skipping the
    // return and falling through to the throw below; for example, a layout lacking backButton_ee
    // breaks on the fourth check and the message names that resource.
    missingId: {
      id = ResourceIds.applyCreditEE;
      // findChildView searches the descendants of rootView; the cast assumes the XML declares a
      // TextView, so a view of an unrelated class under this ID throws ClassCastException instead
      // of the missing-view error.
      TextView applyCreditEe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyCreditEe == null) {
        break missingId;
      }

      id = ResourceIds.availableAmountText;
      TextView availableAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableAmountText == null) {
        break missingId;
      }

      id = ResourceIds.available_holderee;
      RelativeLayout availableHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (availableHolder == null) {
        break missingId;
      }

      id = ResourceIds.backButton_ee;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.ee_explanation_text;
      TextView eeExplanationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eeExplanationText == null) {
        break missingId;
      }

      id = ResourceIds.first_headline;
      RelativeLayout firstHeadline = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstHeadline == null) {
        break missingId;
      }

      id = ResourceIds.how_much;
      TextView howMuch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (howMuch == null) {
        break missingId;
      }

      id = ResourceIds.logoWeare8;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.minusSign;
      ImageView minusSign = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (minusSign == null) {
        break missingId;
      }

      id = ResourceIds.payTowardAmount;
      TextView payTowardAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payTowardAmount == null) {
        break missingId;
      }

      id = ResourceIds.phoneNumberText;
      TextView phoneNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = ResourceIds.plusSign;
      ImageView plusSign = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusSign == null) {
        break missingId;
      }

      id = ResourceIds.second_headline;
      RelativeLayout secondHeadline = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondHeadline == null) {
        break missingId;
      }

      id = ResourceIds.small_phone_image;
      ImageView smallPhoneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smallPhoneImage == null) {
        break missingId;
      }

      id = ResourceIds.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PayoutTowardBinding((RelativeLayout) rootView, applyCreditEe, availableAmountText,
          availableHolder, backButton, eeExplanationText, firstHeadline, howMuch, logo,
          minusSign, payTowardAmount, phoneNumberText, plusSign, secondHeadline, smallPhoneImage,
          textView2, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID back into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
