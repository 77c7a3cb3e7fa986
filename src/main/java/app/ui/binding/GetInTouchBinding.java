/*
 * Binds a layout made of six rows, each a RelativeLayout holding a TextView and a ToggleButton,
 * plus a back ImageView, text views, frame layouts, one more RelativeLayout row and a
 * NestedScrollView. inflate builds the view tree and hands its root to bind. bind looks up
 * twenty-five required children by id in a fixed order, casts the root to RelativeLayout and
 * passes everything to the private constructor. Callers then use the public final fields, and
 * getRoot for the root. If any id is absent, bind throws a NullPointerException naming it, so a
 * returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

/**
 * Holds view references only: it adds no listeners and changes no view state. Since the
 * constructor is private, inflate and bind are the only ways to obtain an instance, and each
 * instance refers to exactly one inflated tree.
 */
public final class GetInTouchBinding {
  /**
   * The same object as container, kept private and exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each row's Line, Text and Toggle field comes from its own lookup by its own id, so the layout
   * must define all three ids for bind to succeed.
   */
  @NonNull
  public final RelativeLayout accountVerificationLine;

  @NonNull
  public final TextView accountVerificationText;

  @NonNull
  public final ToggleButton accountVerificationToggle;

  @NonNull
  public final TextView applyVerificationButton;

  /**
   * Not looked up by id: bind casts the root to RelativeLayout and stores it here, so this is the
   * very view getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout feedbackLine;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final ToggleButton feedbackToggle;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout generalLine;

  @NonNull
  public final TextView generalText;

  @NonNull
  public final ToggleButton generalToggle;

  @NonNull
  public final RelativeLayout getInvolvedLine;

  @NonNull
  public final TextView getInvolvedText;

  @NonNull
  public final ToggleButton getInvolvedToggle;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout paymentQuestionLine;

  @NonNull
  public final TextView paymentQuestionText;

  @NonNull
  public final ToggleButton paymentQuestionToggle;

  @NonNull
  public final RelativeLayout reportBugLine;

  @NonNull
  public final TextView reportBugText;

  @NonNull
  public final ToggleButton reportBugToggle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Unlike the other rows, only this RelativeLayout is bound; no text or toggle is looked up for
   * it.
   */
  @NonNull
  public final RelativeLayout verifyCreatorLine;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null; it copies the
   * references and runs no checks of its own.
   */
  private GetInTouchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountVerificationLine,
      @NonNull TextView accountVerificationText,
      @NonNull ToggleButton accountVerificationToggle, @NonNull TextView applyVerificationButton,
      @NonNull RelativeLayout container, @NonNull RelativeLayout feedbackLine,
      @NonNull TextView feedbackText, @NonNull ToggleButton feedbackToggle,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout generalLine,
      @NonNull TextView generalText, @NonNull ToggleButton generalToggle,
      @NonNull RelativeLayout getInvolvedLine, @NonNull TextView getInvolvedText,
      @NonNull ToggleButton getInvolvedToggle, @NonNull TextView greetingText,
      @NonNull ImageView backButton, @NonNull RelativeLayout paymentQuestionLine,
      @NonNull TextView paymentQuestionText, @NonNull ToggleButton paymentQuestionToggle,
      @NonNull RelativeLayout reportBugLine, @NonNull TextView reportBugText,
      @NonNull ToggleButton reportBugToggle, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout topLayout, @NonNull RelativeLayout verifyCreatorLine) {
    this.rootView = rootView;
    this.accountVerificationLine = accountVerificationLine;
    this.accountVerificationText = accountVerificationText;
    this.accountVerificationToggle = accountVerificationToggle;
    this.applyVerificationButton = applyVerificationButton;
    this.container = container;
    this.feedbackLine = feedbackLine;
    this.feedbackText = feedbackText;
    this.feedbackToggle = feedbackToggle;
    this.frameLayout = frameLayout;
    this.generalLine = generalLine;
    this.generalText = generalText;
    this.generalToggle = generalToggle;
    this.getInvolvedLine = getInvolvedLine;
    this.getInvolvedText = getInvolvedText;
    this.getInvolvedToggle = getInvolvedToggle;
    this.greetingText = greetingText;
    this.backButton = backButton;
    this.paymentQuestionLine = paymentQuestionLine;
    this.paymentQuestionText = paymentQuestionText;
    this.paymentQuestionToggle = paymentQuestionToggle;
    this.reportBugLine = reportBugLine;
    this.reportBugText = reportBugText;
    this.reportBugToggle = reportBugToggle;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
    this.verifyCreatorLine = verifyCreatorLine;
  }

  /**
   * Returns the inflated layout root, which is the view to attach or to pass to setContentView.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout
   * parameters for the root. When attachToParent is true, parent must not be null, because addView
   * is then called on it. When it is false, the root stays detached and the caller must add it.
   */
  @NonNull
  public static GetInTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.get_in_touch, parent, false);
    if (attachToParent) {
      // Adding the view here, instead of through the inflater, keeps root as the layout's own
      // root. With attachToRoot true the inflater would return parent, and bind's RelativeLayout
      // cast and lookups would run against the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one from inflate. rootView must
   * be a RelativeLayout; otherwise the cast throws ClassCastException instead of the
   * NullPointerException below.
   */
  @NonNull
  public static GetInTouchBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' still holds its id for the exception message.
    int id;
    // The labeled block gives every failed lookup a single exit. break skips construction and
    // falls through to the throw after the block, so there is one error path instead of
    // twenty-five.
    missingId: {
      // Lookups run in this fixed order, and the first missing id stops the search. For example,
      // if both feedbackText and topLayout are absent, only feedbackText is reported.
      id = AppResources.ViewIds.Scrollview;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view has the id.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.account_verification;
      RelativeLayout accountVerificationLine = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.account_verification_text;
      TextView accountVerificationText = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.account_verification_toggle;
      ToggleButton accountVerificationToggle = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.applyVerificationButton;
      TextView applyVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (applyVerificationButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.feedbackLine;
      RelativeLayout feedbackLine = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.feedbackToggleButton;
      ToggleButton feedbackToggle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, so it runs only after the nine lookups before it succeed.
      // A non-RelativeLayout root that also lacks one of those views still ends in the
      // NullPointerException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = AppResources.ViewIds.generalLine;
      RelativeLayout generalLine = ViewBindings.findChildViewById(rootView, id);
      if (generalLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.generalText;
      TextView generalText = ViewBindings.findChildViewById(rootView, id);
      if (generalText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.generalToggleButton;
      ToggleButton generalToggle = ViewBindings.findChildViewById(rootView, id);
      if (generalToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.get_involved_with_the_community_Line;
      RelativeLayout getInvolvedLine = ViewBindings.findChildViewById(rootView, id);
      if (getInvolvedLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.get_involved_with_the_community_text;
      TextView getInvolvedText = ViewBindings.findChildViewById(rootView, id);
      if (getInvolvedText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.get_involved_with_the_community_ToggleButton;
      ToggleButton getInvolvedToggle = ViewBindings.findChildViewById(rootView, id);
      if (getInvolvedToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.greetingTv;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mBackButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payment_question_Line;
      RelativeLayout paymentQuestionLine = ViewBindings.findChildViewById(rootView, id);
      if (paymentQuestionLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payment_question_text;
      TextView paymentQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (paymentQuestionText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.payment_question_ToggleButton;
      ToggleButton paymentQuestionToggle = ViewBindings.findChildViewById(rootView, id);
      if (paymentQuestionToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.report_a_bug_Line;
      RelativeLayout reportBugLine = ViewBindings.findChildViewById(rootView, id);
      if (reportBugLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.report_a_bug_text;
      TextView reportBugText = ViewBindings.findChildViewById(rootView, id);
      if (reportBugText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.report_a_bug_ToggleButton;
      ToggleButton reportBugToggle = ViewBindings.findChildViewById(rootView, id);
      if (reportBugToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.verify_creator;
      RelativeLayout verifyCreatorLine = ViewBindings.findChildViewById(rootView, id);
      if (verifyCreatorLine == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as container, so the private rootView
      // and the public container end up identical.
      return new GetInTouchBinding((RelativeLayout) rootView, accountVerificationLine,
          accountVerificationText, accountVerificationToggle, applyVerificationButton, container,
          feedbackLine, feedbackText, feedbackToggle, frameLayout, generalLine, generalText,
          generalToggle, getInvolvedLine, getInvolvedText, getInvolvedToggle, greetingText,
          backButton, paymentQuestionLine, paymentQuestionText, paymentQuestionToggle,
          reportBugLine, reportBugText, reportBugToggle, scrollView, topLayout, verifyCreatorLine);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into its full resource name, for example the entry of AppResources.ViewIds.feedbackText when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always throws and never returns null, so the NonNull result holds for every normal
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
