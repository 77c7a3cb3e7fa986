/*
 * Binds the notification-times screen, a layout with its own RelativeLayout root rather than one
 * merged into a parent. inflate creates the view tree, optionally adds it to a parent, and passes
 * the new root to bind. bind looks up fourteen required views: the morning, afternoon, evening and
 * anytime rows with their texts and toggles, plus a back button and frameLayout3. It fails on the
 * first view that is missing, and getRoot exposes the root so callers can place it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class NotificationTimesBinding {
  /**
   * Typed as RelativeLayout because bind casts the inflated root to that type before building the
   * binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout afternoonLine;

  @NonNull
  public final RelativeLayout anytimeLine;

  @NonNull
  public final TextView anytimeText;

  @NonNull
  public final ToggleButton anytimeToggleButton;

  /**
   * Bound from the view whose id is mBackButton, not from an id named backButton.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout eveningLine;

  @NonNull
  public final RelativeLayout frameLayout3;

  @NonNull
  public final TextView inTheAfternoonText;

  @NonNull
  public final ToggleButton inTheAfternoonToggleButton;

  @NonNull
  public final TextView inTheEveningText;

  @NonNull
  public final ToggleButton inTheEveningToggleButton;

  @NonNull
  public final TextView inTheMorningText;

  @NonNull
  public final ToggleButton inTheMorningToggleButton;

  @NonNull
  public final RelativeLayout morningLine;

  private NotificationTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout afternoonLine, @NonNull RelativeLayout anytimeLine,
      @NonNull TextView anytimeText, @NonNull ToggleButton anytimeToggleButton,
      @NonNull ImageView backButton, @NonNull RelativeLayout eveningLine,
      @NonNull RelativeLayout frameLayout3, @NonNull TextView inTheAfternoonText,
      @NonNull ToggleButton inTheAfternoonToggleButton, @NonNull TextView inTheEveningText,
      @NonNull ToggleButton inTheEveningToggleButton, @NonNull TextView inTheMorningText,
      @NonNull ToggleButton inTheMorningToggleButton, @NonNull RelativeLayout morningLine) {
    this.rootView = rootView;
    this.afternoonLine = afternoonLine;
    this.anytimeLine = anytimeLine;
    this.anytimeText = anytimeText;
    this.anytimeToggleButton = anytimeToggleButton;
    this.backButton = backButton;
    this.eveningLine = eveningLine;
    this.frameLayout3 = frameLayout3;
    this.inTheAfternoonText = inTheAfternoonText;
    this.inTheAfternoonToggleButton = inTheAfternoonToggleButton;
    this.inTheEveningText = inTheEveningText;
    this.inTheEveningToggleButton = inTheEveningToggleButton;
    this.inTheMorningText = inTheMorningText;
    this.inTheMorningToggleButton = inTheMorningToggleButton;
    this.morningLine = morningLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only supplies layout params, and
    // attaching is done by addView below instead.
    View root = inflater.inflate(AppResources.layout.notification_times, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTimesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the id names rather than the field order, so mBackButton is
    // checked after the toggle buttons. id is set before each lookup so that the failure path can
    // name the one not found.
    missingId: {
      id = AppResources.ViewIds.afternoonLine;
      RelativeLayout afternoonLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (afternoonLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.anytimeLine;
      RelativeLayout anytimeLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (anytimeLine == null) {
        break missingId;
      }

      // Ids mix naming styles, such as anytime_text and anytimeToggleButton; each field is tied to
      // the exact id used here.
      id = AppResources.ViewIds.anytime_text;
      TextView anytimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anytimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.anytimeToggleButton;
      ToggleButton anytimeToggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (anytimeToggleButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.eveningLine;
      RelativeLayout eveningLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (eveningLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameLayout3;
      RelativeLayout frameLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.in_the_afternoon_text;
      TextView inTheAfternoonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inTheAfternoonText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inTheAfternoonToggleButton;
      ToggleButton inTheAfternoonToggleButton =
          (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (inTheAfternoonToggleButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.in_the_evening_text;
      TextView inTheEveningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inTheEveningText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inTheEveningToggleButton;
      ToggleButton inTheEveningToggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (inTheEveningToggleButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.in_the_morning_text;
      TextView inTheMorningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inTheMorningText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inTheMorningToggleButton;
      ToggleButton inTheMorningToggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (inTheMorningToggleButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mBackButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.morningLine;
      RelativeLayout morningLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (morningLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all fourteen lookups succeed. A root of
      // another type therefore passes every check and then fails with ClassCastException.
      return new NotificationTimesBinding((RelativeLayout) rootView, afternoonLine, anytimeLine,
          anytimeText, anytimeToggleButton, backButton, eveningLine, frameLayout3, inTheAfternoonText,
          inTheAfternoonToggleButton, inTheEveningText, inTheEveningToggleButton, inTheMorningText,
          inTheMorningToggleButton, morningLine);
    }
    // If every view up to inTheEveningToggleButton is found but in_the_morning_text is not, id
    // holds in_the_morning_text here and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
