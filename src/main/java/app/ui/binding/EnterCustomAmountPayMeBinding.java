/*
 * Binds the enter_custom_amount_pay_me layout, a RelativeLayout screen with an EditText for the
 * amount plus text views, containers and a plain View underline. inflate creates the tree and
 * passes its root to bind, which checks thirteen ids in order and stops at the first that returns
 * null, reporting it by resource name. Only after every lookup succeeds does the private
 * constructor store the references, so no field of a built binding is null.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

public final class EnterCustomAmountPayMeBinding {
  /**
   * Same object as rootLayout, since both are set from the one root view that bind casts to
   * RelativeLayout.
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
   * Taken from id custom_amount and cast to EditText, so that id must name an EditText or a
   * subclass.
   */
  @NonNull
  public final EditText customAmountInput;

  @NonNull
  public final TextView enterCustomAmount;

  @NonNull
  public final TextView enterCustomContinue;

  @NonNull
  public final RelativeLayout enterCustomTopBar;

  @NonNull
  public final TextView errorMessage;

  /**
   * Never looked up by id: bind assigns the root itself, so this field and getRoot() return the
   * identical object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleCustomAmount;

  @NonNull
  public final View underlineCustomAmount;

  /**
   * Stores what bind passes, including rootView twice, once as the root and once as rootLayout.
   */
  private EnterCustomAmountPayMeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView availableBalanceCustomAmount,
      @NonNull RelativeLayout availableBalanceHolderCustomAmount,
      @NonNull TextView availableBalanceToSendCustomAmount,
      @NonNull RelativeLayout btnEditFullname, @NonNull TextView cancelPayingCustomAmount,
      @NonNull TextView currencySymbolHolder, @NonNull EditText customAmountInput,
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
    this.customAmountInput = customAmountInput;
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

  /**
   * Only the three-argument form exists here; pass a null parent with attachToParent false to
   * inflate detached.
   */
  @NonNull
  public static EnterCustomAmountPayMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root; a non-null parent still
    // supplies its layout parameters.
    View root = inflater.inflate(AppResources.layout.enter_custom_amount_pay_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, bind runs after addView, so if it throws, the root stays added to the
    // parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's root: it is searched for every id and then cast to
   * RelativeLayout for both the root and rootLayout.
   */
  @NonNull
  public static EnterCustomAmountPayMeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    // id always names the current lookup, so after a break it identifies the view that was not
    // found; a null for custom_amount, for example, leaves id equal to
    // AppResources.ViewIds.custom_amount.
    missingId: {
      id = AppResources.ViewIds.available_balance_custom_amount;
      TextView availableBalanceCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceCustomAmount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.available_balance_holder_custom_amount;
      RelativeLayout availableBalanceHolderCustomAmount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceHolderCustomAmount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.availableBalanceToSend_custom_amount;
      TextView availableBalanceToSendCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceToSendCustomAmount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_edit_fullname;
      RelativeLayout btnEditFullname = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditFullname == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel_paying_custom_amount;
      TextView cancelPayingCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelPayingCustomAmount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.currency_symbol_holder;
      TextView currencySymbolHolder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom_amount;
      EditText customAmountInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (customAmountInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.enter_custom_amount;
      TextView enterCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterCustomAmount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.enter_custom_continue;
      TextView enterCustomContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterCustomContinue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.enter_custom_top_bar;
      RelativeLayout enterCustomTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (enterCustomTopBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, and a non-RelativeLayout root
      // throws ClassCastException. id keeps the error_message value until the next assignment,
      // which is harmless because no break can happen in between.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.title_custom_amount;
      TextView titleCustomAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCustomAmount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.underline_custom_amount;
      // Unlike the other lookups this result is used uncast, since the field is a plain View, so
      // any view class with this id is accepted.
      View underlineCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (underlineCustomAmount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new EnterCustomAmountPayMeBinding((RelativeLayout) rootView,
          availableBalanceCustomAmount, availableBalanceHolderCustomAmount,
          availableBalanceToSendCustomAmount, btnEditFullname, cancelPayingCustomAmount,
          currencySymbolHolder, customAmountInput, enterCustomAmount, enterCustomContinue,
          enterCustomTopBar, errorMessage, rootLayout, titleCustomAmount, underlineCustomAmount);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
