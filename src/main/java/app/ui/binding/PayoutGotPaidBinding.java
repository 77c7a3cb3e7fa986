/*
 * Binds the four text views of a payout success layout: a close control, a celebration emoji, a
 * success message and a got-paid heading. inflate creates the tree, optionally adds it to a
 * parent, and delegates to bind. bind accepts the tree only if all four views are present and the
 * root is a RelativeLayout. Otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

public final class PayoutGotPaidBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closePayMe;

  @NonNull
  public final TextView emojiCelebrate;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView youJustGotPaid;

  /**
   * Only bind calls this, after all four lookups passed, so none of the fields can be null.
   */
  private PayoutGotPaidBinding(@NonNull RelativeLayout rootView, @NonNull TextView closePayMe,
      @NonNull TextView emojiCelebrate, @NonNull TextView successText,
      @NonNull TextView youJustGotPaid) {
    this.rootView = rootView;
    this.closePayMe = closePayMe;
    this.emojiCelebrate = emojiCelebrate;
    this.successText = successText;
    this.youJustGotPaid = youJustGotPaid;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always state the parent and whether to
   * attach; passing true with a null parent fails at addView.
   */
  @NonNull
  public static PayoutGotPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(AppResources.layout.a_payout_got_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutGotPaidBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one is reported by its resource name.
    int id;
    // Lookups follow close_pay_me, emoji_celebrate, success_text, you_just_got_paid; if several
    // are absent the exception names the earliest in this order.
    missingId: {
      id = AppResources.ViewIds.close_pay_me;
      TextView closePayMe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closePayMe == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_celebrate;
      TextView emojiCelebrate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiCelebrate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.success_text;
      TextView successText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.you_just_got_paid;
      TextView youJustGotPaid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youJustGotPaid == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a wrong root type throws
      // ClassCastException only once every child was found.
      return new PayoutGotPaidBinding((RelativeLayout) rootView, closePayMe, emojiCelebrate,
          successText, youJustGotPaid);
    }
    // The resource name makes the exception text name the exact view id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
