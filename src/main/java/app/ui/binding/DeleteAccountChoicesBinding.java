/*
 * Binds the fragment_delete_account_choices layout to typed view references. inflate always
 * inflates unattached, adds the result to parent only on request, and hands it to bind. bind
 * checks every required child id in a fixed order and calls the private constructor only after all
 * of them pass. A built binding therefore holds a non-null view in every public field, and each
 * field is set once. If any id yields null, bind throws NullPointerException naming that resource,
 * so no partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.welledor.sdk.AppResources;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountChoicesBinding {
  /**
   * Same instance as rootLayout: bind passes the root, cast to RelativeLayout, into both
   * constructor slots, so getRoot and rootLayout return one object.
   */
  private final RelativeLayout rootView;

  public final LinearLayout checkedAgreeLayout;

  public final TextView deleteAccountText;

  public final TextView deleteYourAccountText;

  public final TextView fundsCountDeleteText;

  public final TextView fundsDeleteText;

  public final LinearLayout fundsLayout;

  /**
   * Bound from the id ZeroFunsTexts, whose spelling differs from this field's name; search for
   * that id when editing the layout.
   */
  public final LinearLayout zeroFundsTextsLayout;

  public final LinearLayout buttonsPayLayout;

  public final TextView cancelButton;

  public final CheckBox checkBoxAgreeDelete;

  public final TextView checkBoxAgreeText;

  public final LinearLayout deleteCancelButtonsLayout;

  /**
   * Alias of the root view itself, not a child looked up by id.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout deleteLinearIfExistFundsLayout;

  public final TextView deleteTextAfterDaysText;

  /**
   * Bound from the id goBack and cast to ImageView. The other two bindings cast their goBack to
   * FrameLayout, so each layout must use the view type its own binding expects.
   */
  public final ImageView goBackImage;

  public final NestedScrollView nestScroll2;

  public final TextView payForwardText;

  public final TextView payForwardTitleText;

  public final RelativeLayout payItForwardLineLayout;

  public final RelativeLayout payMeNowLineLayout;

  public final TextView payOutText;

  public final TextView pendingText;

  public final TextView pendingTextForDeleteText;

  public final TextView sureTextForDeleteText;

  public final TextView textAboutFundsText;

  public final TextView textDeleteAccountInformationText;

  /**
   * Private, so instances come only from bind after every argument has been null-checked; each
   * argument is stored in the field of the same name.
   */
  private DeleteAccountChoicesBinding(RelativeLayout rootView,
      LinearLayout checkedAgreeLayout, TextView deleteAccountText,
      TextView deleteYourAccountText, TextView fundsCountDeleteText,
      TextView fundsDeleteText, LinearLayout fundsLayout,
      LinearLayout zeroFundsTextsLayout, LinearLayout buttonsPayLayout,
      TextView cancelButton, CheckBox checkBoxAgreeDelete,
      TextView checkBoxAgreeText, LinearLayout deleteCancelButtonsLayout,
      RelativeLayout rootLayout,
      LinearLayout deleteLinearIfExistFundsLayout,
      TextView deleteTextAfterDaysText, ImageView goBackImage,
      NestedScrollView nestScroll2, TextView payForwardText,
      TextView payForwardTitleText, RelativeLayout payItForwardLineLayout,
      RelativeLayout payMeNowLineLayout, TextView payOutText,
      TextView pendingText, TextView pendingTextForDeleteText,
      TextView sureTextForDeleteText, TextView textAboutFundsText,
      TextView textDeleteAccountInformationText) {
    this.rootView = rootView;
    this.checkedAgreeLayout = checkedAgreeLayout;
    this.deleteAccountText = deleteAccountText;
    this.deleteYourAccountText = deleteYourAccountText;
    this.fundsCountDeleteText = fundsCountDeleteText;
    this.fundsDeleteText = fundsDeleteText;
    this.fundsLayout = fundsLayout;
    this.zeroFundsTextsLayout = zeroFundsTextsLayout;
    this.buttonsPayLayout = buttonsPayLayout;
    this.cancelButton = cancelButton;
    this.checkBoxAgreeDelete = checkBoxAgreeDelete;
    this.checkBoxAgreeText = checkBoxAgreeText;
    this.deleteCancelButtonsLayout = deleteCancelButtonsLayout;
    this.rootLayout = rootLayout;
    this.deleteLinearIfExistFundsLayout = deleteLinearIfExistFundsLayout;
    this.deleteTextAfterDaysText = deleteTextAfterDaysText;
    this.goBackImage = goBackImage;
    this.nestScroll2 = nestScroll2;
    this.payForwardText = payForwardText;
    this.payForwardTitleText = payForwardTitleText;
    this.payItForwardLineLayout = payItForwardLineLayout;
    this.payMeNowLineLayout = payMeNowLineLayout;
    this.payOutText = payOutText;
    this.pendingText = pendingText;
    this.pendingTextForDeleteText = pendingTextForDeleteText;
    this.sureTextForDeleteText = sureTextForDeleteText;
    this.textAboutFundsText = textAboutFundsText;
    this.textDeleteAccountInformationText = textDeleteAccountInformationText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  public static DeleteAccountChoicesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent still supplies layout params, and attaching is left to addView
    // below.
    View root = inflater.inflate(AppResources.layout.fragment_delete_account_choices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all twenty-six required ids and whose own class is
   * RelativeLayout.
   */
  public static DeleteAccountChoicesBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // The label and the String missingId declared after the block live in separate namespaces, so
    // the shared name does not clash.
    missingId: {
      id = AppResources.ViewIds.CheckedAgreeLl;
      // The cast runs before the null check: a null result passes it and is caught below, but a
      // view of another class under this id throws ClassCastException at once.
      LinearLayout checkedAgreeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkedAgreeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.DeleteAccount;
      TextView deleteAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.DeleteYourAccount;
      TextView deleteYourAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteYourAccountText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Funds_count_delete;
      TextView fundsCountDeleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fundsCountDeleteText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Funds_delete;
      TextView fundsDeleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fundsDeleteText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.FundsLL;
      LinearLayout fundsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fundsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ZeroFunsTexts;
      LinearLayout zeroFundsTextsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (zeroFundsTextsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonsPay;
      LinearLayout buttonsPayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsPayLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancelButton;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkBoxAgreeDelete;
      CheckBox checkBoxAgreeDelete = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreeDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkBoxAgreeText;
      TextView checkBoxAgreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.deleteCancelButtons;
      LinearLayout deleteCancelButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteCancelButtonsLayout == null) {
        break missingId;
      }

      // The root cast sits partway through the lookups. Example: with a LinearLayout root and all
      // ids present, the twelve lookups above pass and this cast throws ClassCastException. If
      // CheckedAgreeLl is also absent, the missing-view exception for that id is thrown first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.deleteLinearIfExistFunds;
      LinearLayout deleteLinearIfExistFundsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteLinearIfExistFundsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.deleteTextAfterDays;
      TextView deleteTextAfterDaysText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteTextAfterDaysText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.goBack;
      ImageView goBackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goBackImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nestScroll2;
      NestedScrollView nestScroll2 = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestScroll2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_forward;
      TextView payForwardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payForwardText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_forward_title;
      TextView payForwardTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payForwardTitleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payItForwardLine;
      RelativeLayout payItForwardLineLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (payItForwardLineLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payMeNowLine;
      RelativeLayout payMeNowLineLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (payMeNowLineLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_out;
      TextView payOutText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payOutText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pending_text;
      TextView pendingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pending_text_for_delete;
      TextView pendingTextForDeleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingTextForDeleteText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sure_text_for_delete;
      TextView sureTextForDeleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sureTextForDeleteText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textAboutFunds;
      TextView textAboutFundsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAboutFundsText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_delete_account_information;
      TextView textDeleteAccountInformationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDeleteAccountInformationText == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null; rootLayout fills both the root
      // slot and the public rootLayout slot.
      return new DeleteAccountChoicesBinding(rootLayout, checkedAgreeLayout,
          deleteAccountText, deleteYourAccountText, fundsCountDeleteText, fundsDeleteText,
          fundsLayout, zeroFundsTextsLayout, buttonsPayLayout, cancelButton, checkBoxAgreeDelete,
          checkBoxAgreeText, deleteCancelButtonsLayout, rootLayout, deleteLinearIfExistFundsLayout,
          deleteTextAfterDaysText, goBackImage, nestScroll2, payForwardText, payForwardTitleText,
          payItForwardLineLayout, payMeNowLineLayout, payOutText, pendingText, pendingTextForDeleteText,
          sureTextForDeleteText, textAboutFundsText, textDeleteAccountInformationText);
    }
    // id still holds the value set just before the break, so the name is that of the first missing
    // view in lookup order. For example, if only pay_out is absent, the twenty earlier lookups
    // pass and the message ends with pay_out's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partly bound object; the message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
