/*
 * Gives typed, non-null access to the views of enter_custom_amount_pay_me under a RelativeLayout
 * root. inflate builds the tree, optionally attaches it, and hands the root to bind. bind looks up
 * thirteen children by ID and casts them, stopping at the first one missing and throwing with its
 * resource name. rootLayout needs no lookup because it is the root itself. When every lookup
 * succeeds, the private constructor stores all views in final fields that never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

/**
 * Android view binding for <code>enter_custom_amount_pay_me.xml</code>.
 */
public final class EnterCustomAmountPayMeBinding {
  /**
   * The root given to bind, cast to RelativeLayout; the same object is also stored as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView availableBalanceCustomAmount;

  @NonNull
  public final RelativeLayout availableBalanceHolderCustomAmount;

  @NonNull
  public final TextView availableBalanceToSendCustomAmount;

  @NonNull
  public final RelativeLayout btnEditFullname;

  @NonNull
  public final TextView cancelPayingCustomAmount;

  @NonNull
  public final TextView currencySymbolHolder;

  /**
   * Typed as EditText, so the element under custom_amount must be an EditText or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText customAmount;

  @NonNull
  public final TextView enterCustomAmount;

  @NonNull
  public final TextView enterCustomContinue;

  @NonNull
  public final RelativeLayout enterCustomTopBar;

  @NonNull
  public final TextView errorMessage;

  /**
   * Refers to the same object as rootView and getRoot; it is not a separate child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleCustomAmount;

  /**
   * Typed as plain View, so any view class under underline_custom_amount is accepted without a
   * cast.
   */
  @NonNull
  public final View underlineCustomAmount;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private EnterCustomAmountPayMeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView availableBalanceCustomAmount,
      @NonNull RelativeLayout availableBalanceHolderCustomAmount,
      @NonNull TextView availableBalanceToSendCustomAmount,
      @NonNull RelativeLayout btnEditFullname, @NonNull TextView cancelPayingCustomAmount,
      @NonNull TextView currencySymbolHolder, @NonNull EditText customAmount,
      @NonNull TextView enterCustomAmount, @NonNull TextView enterCustomContinue,
      @NonNull RelativeLayout enterCustomTopBar, @NonNull TextView errorMessage,
      @NonNull RelativeLayout rootLayout, @NonNull TextView titleCustomAmount,
      @NonNull View underlineCustomAmount) {
    this.rootView = rootView;
    this.availableBalanceCustomAmount = availableBalanceCustomAmount;
    this.availableBalanceHolderCustomAmount = availableBalanceHolderCustomAmount;
    this.availableBalanceToSendCustomAmount = availableBalanceToSendCustomAmount;
    this.btnEditFullname = btnEditFullname;
    this.cancelPayingCustomAmount = cancelPayingCustomAmount;
    this.currencySymbolHolder = currencySymbolHolder;
    this.customAmount = customAmount;
    this.enterCustomAmount = enterCustomAmount;
    this.enterCustomContinue = enterCustomContinue;
    this.enterCustomTopBar = enterCustomTopBar;
    this.errorMessage = errorMessage;
    this.rootLayout = rootLayout;
    this.titleCustomAmount = titleCustomAmount;
    this.underlineCustomAmount = underlineCustomAmount;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterCustomAmountPayMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching happens on the
    // next lines and then needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.enter_custom_amount_pay_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterCustomAmountPayMeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A break leaves id holding the ID that failed and jumps past the return to the throw; for
    // example, a missing error_message breaks on the eleventh check and the message names that
    // resource.
    missingId: {
      id = ResourceIds.available_balance_custom_amount;
      TextView availableBalanceCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceCustomAmount == null) {
        break missingId;
      }

      id = ResourceIds.available_balance_holder_custom_amount;
      RelativeLayout availableBalanceHolderCustomAmount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceHolderCustomAmount == null) {
        break missingId;
      }

      id = ResourceIds.availableBalanceToSend_custom_amount;
      TextView availableBalanceToSendCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceToSendCustomAmount == null) {
        break missingId;
      }

      id = ResourceIds.btn_edit_fullname;
      RelativeLayout btnEditFullname = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditFullname == null) {
        break missingId;
      }

      id = ResourceIds.cancel_paying_custom_amount;
      TextView cancelPayingCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelPayingCustomAmount == null) {
        break missingId;
      }

      id = ResourceIds.currency_symbol_holder;
      TextView currencySymbolHolder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolHolder == null) {
        break missingId;
      }

      id = ResourceIds.custom_amount;
      EditText customAmount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (customAmount == null) {
        break missingId;
      }

      id = ResourceIds.enter_custom_amount;
      TextView enterCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterCustomAmount == null) {
        break missingId;
      }

      id = ResourceIds.enter_custom_continue;
      TextView enterCustomContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterCustomContinue == null) {
        break missingId;
      }

      id = ResourceIds.enter_custom_top_bar;
      RelativeLayout enterCustomTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (enterCustomTopBar == null) {
        break missingId;
      }

      id = ResourceIds.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // rootLayout is the root, cast rather than looked up, so this step cannot break and id still
      // holds error_message; a failure here would be a ClassCastException, not the missing-view
      // error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ResourceIds.title_custom_amount;
      TextView titleCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCustomAmount == null) {
        break missingId;
      }

      id = ResourceIds.underline_custom_amount;
      // No cast is applied, so this lookup fails only when no view has this ID.
      View underlineCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (underlineCustomAmount == null) {
        break missingId;
      }

      // rootView is cast again and passed along with rootLayout, so the constructor receives the
      // same RelativeLayout twice.
      return new EnterCustomAmountPayMeBinding((RelativeLayout) rootView,
          availableBalanceCustomAmount, availableBalanceHolderCustomAmount,
          availableBalanceToSendCustomAmount, btnEditFullname, cancelPayingCustomAmount,
          currencySymbolHolder, customAmount, enterCustomAmount, enterCustomContinue,
          enterCustomTopBar, errorMessage, rootLayout, titleCustomAmount, underlineCustomAmount);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
