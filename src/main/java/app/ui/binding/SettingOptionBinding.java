/*
 * Binds the three views of a settings row: an arrow image, a setting image and a text label. The
 * row layout is inflated straight into a caller-supplied parent. The binding is then built from
 * that parent, so the parent acts as the root, and it throws on the first required id that cannot
 * be found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welledor.sdk.AppResources;

public final class SettingOptionBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final TextView textView;

  private SettingOptionBinding(@NonNull View rootView, @NonNull ImageView arrowImage,
      @NonNull ImageView settingImage, @NonNull TextView textView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.settingImage = settingImage;
    this.textView = textView;
  }

  @NonNull
  public static SettingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this explicit check gives a null
    // parent a clear NullPointerException instead of a later failure.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView is
    // needed.
    inflater.inflate(AppResources.layout.settings_option_component, parent);
    // Binding uses parent, not the inflated view, so lookups start from the container and the
    // binding's root is the parent itself.
    return bind(parent);
  }

  @NonNull
  public static SettingOptionBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.arrow_image_iv;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.setting_image_iv;
      ImageView settingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_tv;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SettingOptionBinding(rootView, arrowImage, settingImage, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
