/*
 * Binds the a_upgrade layout, exposing one ImageView and two TextViews, one of them the
 * update_version_button view. bind requires all three ids under a RelativeLayout root and throws a
 * NullPointerException naming the first one it cannot find; both inflate overloads go through
 * bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

public final class UpgradeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eightNumberLogo;

  @NonNull
  public final TextView updateTextVersion;

  @NonNull
  public final TextView updateVersionButton;

  /**
   * Stores references only; bind is the sole caller and has already ruled out nulls.
   */
  private UpgradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView eightNumberLogo,
      @NonNull TextView updateTextVersion, @NonNull TextView updateVersionButton) {
    this.rootView = rootView;
    this.eightNumberLogo = eightNumberLogo;
    this.updateTextVersion = updateTextVersion;
    this.updateVersionButton = updateVersionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.a_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.eightNumberLogo;
      ImageView eightNumberLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eightNumberLogo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.update_text_version;
      TextView updateTextVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTextVersion == null) {
        break missingId;
      }

      // The button is held as TextView, so any TextView subclass, such as Button, satisfies this
      // cast.
      id = AppResources.ViewIds.update_version_button;
      TextView updateVersionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateVersionButton == null) {
        break missingId;
      }

      return new UpgradeBinding((RelativeLayout) rootView, eightNumberLogo, updateTextVersion,
          updateVersionButton);
    }
    // id here is whichever of the three failed; for example update_text_version if the logo was
    // found but that text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
