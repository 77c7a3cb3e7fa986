/*
 * Binds the fragment_delete_account_reason layout, whose root is a LinearLayout, to typed view
 * references. inflate inflates unattached, adds the view to parent only on request, and passes it
 * to bind. bind checks twenty-three child ids in order before calling the private constructor. The
 * five reason ToggleButtons and their FrameLayout and TextView neighbours are each bound from
 * their own id, and this class adds no links between them. A missing id ends with a
 * NullPointerException naming it. The root's class is checked only at the very end.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welledor.sdk.AppResources;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountReasonBinding {
  /**
   * Unlike the other two bindings, the root is held only privately and reached through getRoot;
   * there is no public alias field for it.
   */
  private final LinearLayout rootLayout;

  public final TextView deleteYourAccountText;

  /**
   * Bound from id NoSayLine; the matching text noSayText and toggle choiceNoSayLineToggle each
   * come from their own ids.
   */
  public final FrameLayout noSayLineLayout;

  public final TextView noUsefulText;

  public final TextView troubleGettingStartedText;

  public final TextView weAreSorryToSeeYouGoText;

  public final TextView wouldLoveIfYouToldUsText;

  public final LinearLayout bottomLayout;

  public final TextView cancelButton;

  /**
   * Each of the five reason toggles is bound on its own; this class adds no grouping or listeners
   * between them.
   */
  public final ToggleButton choiceNoFeelSafeToggle;

  public final ToggleButton choiceNoSayLineToggle;

  public final ToggleButton choiceNoUsefulLineToggle;

  public final ToggleButton choiceNotEnoughMoneyLineToggle;

  public final ToggleButton choiceTroubleGettingStartedToggle;

  public final TextView continueButton;

  public final FrameLayout goBackLayout;

  public final LinearLayout containerLayout;

  public final FrameLayout noFeelSafeLineLayout;

  public final TextView noFeelSafeLineText;

  public final TextView noSayText;

  public final FrameLayout noUsefulLineLayout;

  public final FrameLayout notEnoughMoneyLineLayout;

  public final TextView notEnoughMoneyText;

  public final FrameLayout troubleGettingStartedLineLayout;

  /**
   * Private, so instances come only from bind; the root arrives already cast to LinearLayout.
   */
  private DeleteAccountReasonBinding(LinearLayout rootLayout,
      TextView deleteYourAccountText, FrameLayout noSayLineLayout,
      TextView noUsefulText, TextView troubleGettingStartedText,
      TextView weAreSorryToSeeYouGoText, TextView wouldLoveIfYouToldUsText,
      LinearLayout bottomLayout, TextView cancelButton,
      ToggleButton choiceNoFeelSafeToggle, ToggleButton choiceNoSayLineToggle,
      ToggleButton choiceNoUsefulLineToggle,
      ToggleButton choiceNotEnoughMoneyLineToggle,
      ToggleButton choiceTroubleGettingStartedToggle,
      TextView continueButton, FrameLayout goBackLayout,
      LinearLayout containerLayout, FrameLayout noFeelSafeLineLayout,
      TextView noFeelSafeLineText, TextView noSayText,
      FrameLayout noUsefulLineLayout,
      FrameLayout notEnoughMoneyLineLayout, TextView notEnoughMoneyText,
      FrameLayout troubleGettingStartedLineLayout) {
    this.rootLayout = rootLayout;
    this.deleteYourAccountText = deleteYourAccountText;
    this.noSayLineLayout = noSayLineLayout;
    this.noUsefulText = noUsefulText;
    this.troubleGettingStartedText = troubleGettingStartedText;
    this.weAreSorryToSeeYouGoText = weAreSorryToSeeYouGoText;
    this.wouldLoveIfYouToldUsText = wouldLoveIfYouToldUsText;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.choiceNoFeelSafeToggle = choiceNoFeelSafeToggle;
    this.choiceNoSayLineToggle = choiceNoSayLineToggle;
    this.choiceNoUsefulLineToggle = choiceNoUsefulLineToggle;
    this.choiceNotEnoughMoneyLineToggle = choiceNotEnoughMoneyLineToggle;
    this.choiceTroubleGettingStartedToggle = choiceTroubleGettingStartedToggle;
    this.continueButton = continueButton;
    this.goBackLayout = goBackLayout;
    this.containerLayout = containerLayout;
    this.noFeelSafeLineLayout = noFeelSafeLineLayout;
    this.noFeelSafeLineText = noFeelSafeLineText;
    this.noSayText = noSayText;
    this.noUsefulLineLayout = noUsefulLineLayout;
    this.notEnoughMoneyLineLayout = notEnoughMoneyLineLayout;
    this.notEnoughMoneyText = notEnoughMoneyText;
    this.troubleGettingStartedLineLayout = troubleGettingStartedLineLayout;
  }

  /**
   * Returns the root handed to bind, cast to LinearLayout.
   */
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is then called on it.
   */
  public static DeleteAccountReasonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root, which bind requires
    // to be a LinearLayout.
    View root = inflater.inflate(AppResources.layout.fragment_delete_account_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's class is not checked until the final constructor call, so every lookup runs before
   * a wrong root type shows up.
   */
  public static DeleteAccountReasonBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.DeleteYourAccount;
      // Each result is cast before its null check: a null passes the cast, but a view of another
      // class under the id throws ClassCastException at once.
      TextView deleteYourAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteYourAccountText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.NoSayLine;
      FrameLayout noSayLineLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noSayLineLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.NoUsefulText;
      TextView noUsefulText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noUsefulText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.TroubleGettingStartedText;
      TextView troubleGettingStartedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (troubleGettingStartedText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.WeAreSorryToSeeYouGo;
      TextView weAreSorryToSeeYouGoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weAreSorryToSeeYouGoText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.WouldLoveIfYouToldUs;
      TextView wouldLoveIfYouToldUsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wouldLoveIfYouToldUsText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel_btn;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.choiceNoFeelSafe;
      ToggleButton choiceNoFeelSafeToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (choiceNoFeelSafeToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.choiceNoSayLine;
      ToggleButton choiceNoSayLineToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (choiceNoSayLineToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.choiceNoUsefulLine;
      ToggleButton choiceNoUsefulLineToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (choiceNoUsefulLineToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.choiceNotEnoughMoneyLine;
      ToggleButton choiceNotEnoughMoneyLineToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (choiceNotEnoughMoneyLineToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.choiceTroubleGettingStarted;
      ToggleButton choiceTroubleGettingStartedToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (choiceTroubleGettingStartedToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.continue_btn;
      TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // goBack is cast to FrameLayout here, as in VerifyCreatorBinding, but to ImageView in
      // DeleteAccountChoicesBinding; each layout must use the type its binding expects.
      id = AppResources.ViewIds.goBack;
      FrameLayout goBackLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goBackLayout == null) {
        break missingId;
      }

      // A child under the id layout, distinct from the root even though both are LinearLayouts.
      id = AppResources.ViewIds.layout;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noFeelSafeLine;
      FrameLayout noFeelSafeLineLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noFeelSafeLineLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noFeelSafeLineText;
      TextView noFeelSafeLineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFeelSafeLineText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noSayText;
      TextView noSayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noSayText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noUsefulLine;
      FrameLayout noUsefulLineLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noUsefulLineLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notEnoughMoneyLine;
      FrameLayout notEnoughMoneyLineLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (notEnoughMoneyLineLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notEnoughMoneyText;
      TextView notEnoughMoneyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notEnoughMoneyText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.troubleGettingStartedLine;
      FrameLayout troubleGettingStartedLineLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (troubleGettingStartedLineLayout == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-three lookups pass. A FrameLayout root
      // with every id present throws ClassCastException at this call. The same root missing
      // NoSayLine throws the missing-view exception first.
      return new DeleteAccountReasonBinding((LinearLayout) rootView, deleteYourAccountText,
          noSayLineLayout, noUsefulText, troubleGettingStartedText, weAreSorryToSeeYouGoText,
          wouldLoveIfYouToldUsText, bottomLayout, cancelButton, choiceNoFeelSafeToggle,
          choiceNoSayLineToggle, choiceNoUsefulLineToggle, choiceNotEnoughMoneyLineToggle,
          choiceTroubleGettingStartedToggle, continueButton, goBackLayout, containerLayout,
          noFeelSafeLineLayout, noFeelSafeLineText, noSayText, noUsefulLineLayout,
          notEnoughMoneyLineLayout, notEnoughMoneyText, troubleGettingStartedLineLayout);
    }
    // id is the last value set before the break. If only choiceNotEnoughMoneyLine is absent,
    // eleven lookups pass and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception, so callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
