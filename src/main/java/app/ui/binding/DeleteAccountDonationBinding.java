/*
 * Binds the delete_account_donaiton_fragment layout to a holder of typed views. inflate creates
 * the view tree without attaching it, optionally adds it to parent, and passes the root to bind.
 * bind walks nineteen child IDs in a fixed order, stops at the first one that comes back null and
 * throws with that ID's name, and otherwise passes every view to the private constructor. The root
 * RelativeLayout is stored twice, as rootView behind getRoot and as the public rootLayout field,
 * so both refer to one object.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class DeleteAccountDonationBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is found under the DeleteYourAccount ID, not under an ID matching the field name. A
   * separate TextView found under deleteAccount fills the deleteAccount field.
   */
  @NonNull
  public final TextView deleteAccountTv;

  @NonNull
  public final RelativeLayout availableBalanceHolder;

  @NonNull
  public final RelativeLayout buttonsPay;

  @NonNull
  public final TextView cancelDeleteAccount;

  @NonNull
  public final ImageView charityCoverSelect;

  @NonNull
  public final TextView charityLink;

  @NonNull
  public final TextView charityNameSelected;

  @NonNull
  public final TextView charitySummary;

  @NonNull
  public final CheckBox checkBoxAgreeDelete;

  @NonNull
  public final TextView checkBoxAgreeText;

  @NonNull
  public final LinearLayout checkedAgreeLl;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final LinearLayout deleteCancelButtons;

  /**
   * This is the same object as rootView, and no child lookup fills it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView funds;

  @NonNull
  public final ImageView goBack;

  /**
   * This field is kept as a plain View, so bind applies no cast and accepts any view type under
   * gray_line.
   */
  @NonNull
  public final View grayLine;

  @NonNull
  public final NestedScrollView nestScroll2;

  @NonNull
  public final TextView textView2;

  /**
   * top_layout is a LinearLayout here, while PayPalBinding binds top_layout as a RelativeLayout,
   * because each layout sets the type on its own.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * Arguments are positional, and rootView and rootLayout are both RelativeLayout, so swapping
   * them would compile. Keep this order in step with the call in bind.
   */
  private DeleteAccountDonationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteAccountTv, @NonNull RelativeLayout availableBalanceHolder,
      @NonNull RelativeLayout buttonsPay, @NonNull TextView cancelDeleteAccount,
      @NonNull ImageView charityCoverSelect, @NonNull TextView charityLink,
      @NonNull TextView charityNameSelected, @NonNull TextView charitySummary,
      @NonNull CheckBox checkBoxAgreeDelete, @NonNull TextView checkBoxAgreeText,
      @NonNull LinearLayout checkedAgreeLl, @NonNull TextView deleteAccount,
      @NonNull LinearLayout deleteCancelButtons, @NonNull RelativeLayout rootLayout,
      @NonNull TextView funds, @NonNull ImageView goBack, @NonNull View grayLine,
      @NonNull NestedScrollView nestScroll2, @NonNull TextView textView2,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.deleteAccountTv = deleteAccountTv;
    this.availableBalanceHolder = availableBalanceHolder;
    this.buttonsPay = buttonsPay;
    this.cancelDeleteAccount = cancelDeleteAccount;
    this.charityCoverSelect = charityCoverSelect;
    this.charityLink = charityLink;
    this.charityNameSelected = charityNameSelected;
    this.charitySummary = charitySummary;
    this.checkBoxAgreeDelete = checkBoxAgreeDelete;
    this.checkBoxAgreeText = checkBoxAgreeText;
    this.checkedAgreeLl = checkedAgreeLl;
    this.deleteAccount = deleteAccount;
    this.deleteCancelButtons = deleteCancelButtons;
    this.rootLayout = rootLayout;
    this.funds = funds;
    this.goBack = goBack;
    this.grayLine = grayLine;
    this.nestScroll2 = nestScroll2;
    this.textView2 = textView2;
    this.topLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, which bind
    // depends on. Unlike the other holders, this class offers no inflate overload without a
    // parent.
    View root = inflater.inflate(R.layout.delete_account_donaiton_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountDonationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first assignment comes before any possible break, which Java's definite-assignment
      // rule requires for the message code after the block to read id.
      id = R.id.DeleteYourAccount;
      TextView deleteAccountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTv == null) {
        break missingId;
      }

      id = R.id.available_balance_holder;
      RelativeLayout availableBalanceHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceHolder == null) {
        break missingId;
      }

      id = R.id.buttonsPay;
      RelativeLayout buttonsPay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsPay == null) {
        break missingId;
      }

      id = R.id.cancelDeleteAccount;
      TextView cancelDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelDeleteAccount == null) {
        break missingId;
      }

      id = R.id.charity_cover_select;
      ImageView charityCoverSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (charityCoverSelect == null) {
        break missingId;
      }

      id = R.id.charity_link;
      TextView charityLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (charityLink == null) {
        break missingId;
      }

      id = R.id.charity_name_selected;
      TextView charityNameSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (charityNameSelected == null) {
        break missingId;
      }

      id = R.id.charity_summary;
      TextView charitySummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (charitySummary == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreeDelete;
      CheckBox checkBoxAgreeDelete = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreeDelete == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreeText;
      TextView checkBoxAgreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreeText == null) {
        break missingId;
      }

      id = R.id.checkedAgreeLl;
      LinearLayout checkedAgreeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkedAgreeLl == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.deleteCancelButtons;
      LinearLayout deleteCancelButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteCancelButtons == null) {
        break missingId;
      }

      // Taking the root needs no lookup and leaves id unchanged, so this step can never be the ID
      // reported. A root that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.funds;
      TextView funds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (funds == null) {
        break missingId;
      }

      id = R.id.goBack;
      ImageView goBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.gray_line;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.nestScroll2;
      NestedScrollView nestScroll2 = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestScroll2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootLayout is passed twice: first as the private root and again for the public rootLayout
      // field.
      return new DeleteAccountDonationBinding(rootLayout, deleteAccountTv,
          availableBalanceHolder, buttonsPay, cancelDeleteAccount, charityCoverSelect, charityLink,
          charityNameSelected, charitySummary, checkBoxAgreeDelete, checkBoxAgreeText, checkedAgreeLl,
          deleteAccount, deleteCancelButtons, rootLayout, funds, goBack, grayLine, nestScroll2,
          textView2, topLayout);
    }
    // For example, if gray_line is absent but every earlier view exists, id still holds gray_line
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
