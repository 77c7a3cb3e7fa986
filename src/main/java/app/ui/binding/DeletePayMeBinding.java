/*
 * Holds references to the twenty views of the fragment_delete_pay_me layout under a FrameLayout
 * root, for the screen's checkbox, buttons and payout and fee text. inflate builds the layout
 * detached, optionally attaches it and passes the root to bind. bind walks the ids in one fixed
 * order, casts each result to its declared type and stops at the first null with an exception
 * naming that id. Only when every id passes does it cast the root and call the constructor, so a
 * returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.welledor.sdk.R;

public final class DeletePayMeBinding {
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout buttonsLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout checkedAgreeLayout;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final LinearLayout deleteCancelButtons;

  @NonNull
  public final TextView editPaypal;

  @NonNull
  public final TextView fixedRateTitle;

  /**
   * Declared as a plain View, so the layout may use any view type under gray_line without breaking
   * the binding.
   */
  @NonNull
  public final View grayLine;

  @NonNull
  public final LinearLayout payoutPayPalContainer;

  @NonNull
  public final LinearLayout payPalContainer;

  @NonNull
  public final ImageView payPalIcon;

  @NonNull
  public final TextView payPalPrompt;

  @NonNull
  public final TextView paypalFee;

  @NonNull
  public final TextView subtotal;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView totalPayout;

  @NonNull
  public final TextView totalPayoutTitle;

  /**
   * Root of the inflated tree. bind casts it to FrameLayout only after every child id has been
   * checked.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Arguments are positional. Ten are TextViews and four are LinearLayouts, and bind passes them
   * in a different order from the one in which it checks the ids. Swapping two of the same type
   * still compiles but ties a field to the wrong view.
   */
  private DeletePayMeBinding(@NonNull FrameLayout rootView, @NonNull CheckBox agreeCheckBox,
      @NonNull TextView agreeText, @NonNull ImageView backButton,
      @NonNull RelativeLayout buttonsLayout, @NonNull TextView cancelButton,
      @NonNull LinearLayout checkedAgreeLayout, @NonNull TextView deleteAccount,
      @NonNull LinearLayout deleteCancelButtons, @NonNull TextView editPaypal,
      @NonNull TextView fixedRateTitle, @NonNull View grayLine,
      @NonNull LinearLayout payoutPayPalContainer, @NonNull LinearLayout payPalContainer,
      @NonNull ImageView payPalIcon, @NonNull TextView payPalPrompt, @NonNull TextView paypalFee,
      @NonNull TextView subtotal, @NonNull TextView subtotalText, @NonNull TextView totalPayout,
      @NonNull TextView totalPayoutTitle) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeText = agreeText;
    this.backButton = backButton;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.checkedAgreeLayout = checkedAgreeLayout;
    this.deleteAccount = deleteAccount;
    this.deleteCancelButtons = deleteCancelButtons;
    this.editPaypal = editPaypal;
    this.fixedRateTitle = fixedRateTitle;
    this.grayLine = grayLine;
    this.payoutPayPalContainer = payoutPayPalContainer;
    this.payPalContainer = payPalContainer;
    this.payPalIcon = payPalIcon;
    this.payPalPrompt = payPalPrompt;
    this.paypalFee = paypalFee;
    this.subtotal = subtotal;
    this.subtotalText = subtotalText;
    this.totalPayout = totalPayout;
    this.totalPayoutTitle = totalPayoutTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletePayMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout's own root for bind. Attaching, when
    // requested, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_delete_pay_me, parent, false);
    // attachToParent true requires a non-null parent despite @Nullable, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletePayMeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run in this fixed order, not in constructor order. If both cancelButton and
      // subtotal were absent, id would hold R.id.cancelButton at the break, and only that id would
      // appear in the message.
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonsPay;
      RelativeLayout buttonsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreeDelete;
      CheckBox agreeCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreeText;
      TextView agreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.checkedAgreeLl;
      LinearLayout checkedAgreeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkedAgreeLayout == null) {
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

      id = R.id.editPaypal;
      TextView editPaypal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editPaypal == null) {
        break missingId;
      }

      id = R.id.fixed_rate_title;
      TextView fixedRateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fixedRateTitle == null) {
        break missingId;
      }

      id = R.id.gray_line;
      // No cast here, which matches the field's View type.
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.payPalContainer;
      LinearLayout payPalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payPalContainer == null) {
        break missingId;
      }

      id = R.id.payPalIcon;
      ImageView payPalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payPalIcon == null) {
        break missingId;
      }

      id = R.id.payPalPrompt;
      TextView payPalPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payPalPrompt == null) {
        break missingId;
      }

      // The payout_pay_pal_container id feeds the payoutPayPalContainer field, which is a
      // different field from payPalContainer checked above. The two must not be swapped in the
      // constructor call.
      id = R.id.payout_pay_pal_container;
      LinearLayout payoutPayPalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payoutPayPalContainer == null) {
        break missingId;
      }

      id = R.id.paypalFeeTv;
      TextView paypalFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paypalFee == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.subtotal_text;
      TextView subtotalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.totalPayoutView;
      TextView totalPayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPayout == null) {
        break missingId;
      }

      id = R.id.totalPayoutView_title;
      TextView totalPayoutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPayoutTitle == null) {
        break missingId;
      }

      // Reached only when all twenty ids gave non-null views. A root that is not a FrameLayout
      // throws ClassCastException here, after the id checks.
      return new DeletePayMeBinding((FrameLayout) rootView, agreeCheckBox, agreeText, backButton,
          buttonsLayout, cancelButton, checkedAgreeLayout, deleteAccount,
          deleteCancelButtons, editPaypal, fixedRateTitle, grayLine, payoutPayPalContainer,
          payPalContainer, payPalIcon, payPalPrompt, paypalFee, subtotal, subtotalText,
          totalPayout, totalPayoutTitle);
    }
    // getResourceName turns the id left at the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
