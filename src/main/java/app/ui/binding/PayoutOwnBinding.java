/*
 * Holds typed references to the views of the a_payout_own layout so callers reach them as fields
 * instead of looking each one up. inflate builds the layout and hands its root to bind, which
 * resolves all twenty-one required ids in a fixed order and builds the binding only when every one
 * is found. The first id that yields null stops the lookups and is reported by resource name in a
 * NullPointerException, so a binding never exists with a null field. All references are final and
 * are set once in the private constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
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

/**
 * Instances come only from bind, since the constructor is private, and each stays tied to the one
 * view tree it was bound to.
 */
public final class PayoutOwnBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * FrameLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout amountPicker;

  @NonNull
  public final TextView availableBalanceAmount;

  @NonNull
  public final RelativeLayout availableHolder;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView confirmPaymentBtn;

  @NonNull
  public final TextView customAmountView;

  @NonNull
  public final TextView editPaypal;

  @NonNull
  public final TextView fixedRateTitle;

  @NonNull
  public final ImageView minusSign;

  @NonNull
  public final LinearLayout payPalContainer;

  @NonNull
  public final ImageView payPalIcon;

  @NonNull
  public final TextView payPalInfo;

  @NonNull
  public final TextView payPalPrompt;

  @NonNull
  public final LinearLayout payoutPayPalContainer;

  @NonNull
  public final TextView paypalFeeTv;

  @NonNull
  public final ImageView plusSign;

  @NonNull
  public final TextView subtotal;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView totalPayoutView;

  @NonNull
  public final TextView totalPayoutViewTitle;

  /**
   * Only stores its arguments and checks nothing, so it relies on bind to pass non-null views of
   * the right types.
   */
  private PayoutOwnBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout amountPicker,
      @NonNull TextView availableBalanceAmount, @NonNull RelativeLayout availableHolder,
      @NonNull ImageView backButton, @NonNull TextView confirmPaymentBtn,
      @NonNull TextView customAmountView, @NonNull TextView editPaypal,
      @NonNull TextView fixedRateTitle, @NonNull ImageView minusSign,
      @NonNull LinearLayout payPalContainer, @NonNull ImageView payPalIcon,
      @NonNull TextView payPalInfo, @NonNull TextView payPalPrompt,
      @NonNull LinearLayout payoutPayPalContainer, @NonNull TextView paypalFeeTv,
      @NonNull ImageView plusSign, @NonNull TextView subtotal, @NonNull TextView subtotalText,
      @NonNull TextView secondaryText, @NonNull TextView totalPayoutView,
      @NonNull TextView totalPayoutViewTitle) {
    this.rootView = rootView;
    this.amountPicker = amountPicker;
    this.availableBalanceAmount = availableBalanceAmount;
    this.availableHolder = availableHolder;
    this.backButton = backButton;
    this.confirmPaymentBtn = confirmPaymentBtn;
    this.customAmountView = customAmountView;
    this.editPaypal = editPaypal;
    this.fixedRateTitle = fixedRateTitle;
    this.minusSign = minusSign;
    this.payPalContainer = payPalContainer;
    this.payPalIcon = payPalIcon;
    this.payPalInfo = payPalInfo;
    this.payPalPrompt = payPalPrompt;
    this.payoutPayPalContainer = payoutPayPalContainer;
    this.paypalFeeTv = paypalFeeTv;
    this.plusSign = plusSign;
    this.subtotal = subtotal;
    this.subtotalText = subtotalText;
    this.secondaryText = secondaryText;
    this.totalPayoutView = totalPayoutView;
    this.totalPayoutViewTitle = totalPayoutViewTitle;
  }

  /**
   * Returns the same FrameLayout instance that bind received, so changes made through it affect
   * the displayed tree.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent and an attach flag;
   * a true flag with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static PayoutOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the layout's own root; a non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(AppResources.layout.a_payout_own, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view cannot be found the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view already holding this layout, not only one made by inflate; rootView must be
   * the layout's root, since it is both searched and cast.
   */
  @NonNull
  public static PayoutOwnBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    // id is reassigned before each lookup so that, when the block is left, it still holds the id
    // that failed; for example, if the payPalIcon lookup returns null, id equals
    // AppResources.ViewIds.payPalIcon and the message names that resource.
    missingId: {
      id = AppResources.ViewIds.amount_picker;
      // The cast runs before the null check, so a view with this id but of another class throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout amountPicker = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountPicker == null) {
        break missingId;
      }

      id = AppResources.ViewIds.availableBalance_Amount;
      TextView availableBalanceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceAmount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.available_holder;
      RelativeLayout availableHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (availableHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirmPaymentBtn;
      TextView confirmPaymentBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.customAmountView;
      TextView customAmountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customAmountView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editPaypal;
      TextView editPaypal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editPaypal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fixed_rate_title;
      TextView fixedRateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fixedRateTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.minusSign;
      ImageView minusSign = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (minusSign == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payPalContainer;
      LinearLayout payPalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payPalContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payPalIcon;
      ImageView payPalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payPalIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payPalInfo;
      TextView payPalInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payPalInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payPalPrompt;
      TextView payPalPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payPalPrompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payout_pay_pal_container;
      LinearLayout payoutPayPalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payoutPayPalContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.paypalFeeTv;
      TextView paypalFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paypalFeeTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.plusSign;
      ImageView plusSign = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusSign == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtotal;
      TextView subtotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtotal_text;
      TextView subtotalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      // The view stored as secondaryText is taken from id textView2, so the field name and the id
      // differ when editing the layout.
      id = AppResources.ViewIds.textView2;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.totalPayoutView;
      TextView totalPayoutView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPayoutView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.totalPayoutView_title;
      TextView totalPayoutViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPayoutViewTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the root cast here is the last
      // check, and a root that is not a FrameLayout throws at this point.
      return new PayoutOwnBinding((FrameLayout) rootView, amountPicker, availableBalanceAmount,
          availableHolder, backButton, confirmPaymentBtn, customAmountView, editPaypal,
          fixedRateTitle, minusSign, payPalContainer, payPalIcon, payPalInfo, payPalPrompt,
          payoutPayPalContainer, paypalFeeTv, plusSign, subtotal, subtotalText, secondaryText,
          totalPayoutView, totalPayoutViewTitle);
    }
    // Runs only after a break, while id holds the failing id; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout mismatch surface at bind time instead of later, at the first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
