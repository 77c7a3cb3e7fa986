/*
 * Binds the small button's container, icon and text after its layout is merged into a
 * caller-supplied parent, with the parent serving as the root handed to bind. The view types and
 * lookup order match the long button binding; only the inflated layout differs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class SmallButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private SmallButtonBinding(@NonNull View rootView, @NonNull LinearLayout button,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static SmallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's children are added to parent, so bind below searches the parent and its new
    // children together.
    inflater.inflate(AppResources.layout.new_button_small, parent);
    return bind(parent);
  }

  @NonNull
  public static SmallButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.button;
      LinearLayout button = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // button, icon and text were each checked non-null before this point, so the binding never
      // holds a null view.
      return new SmallButtonBinding(rootView, button, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
