/*
 * Binds the long button's container, icon and text after its layout is merged into a
 * caller-supplied parent. inflate attaches the children to the parent and binds the parent as the
 * root. bind checks button, icon and text in that order and throws on the first one that is
 * absent.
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

public final class LongButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private LongButtonBinding(@NonNull View rootView, @NonNull LinearLayout button,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static LongButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling inflate twice on the same parent adds a second copy of the children, and the lookups
    // then run across both copies under one root.
    inflater.inflate(AppResources.layout.new_button_long, parent);
    return bind(parent);
  }

  @NonNull
  public static LongButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.button;
      // The cast assumes the view with this id is a LinearLayout; a view of another type fails
      // with ClassCastException rather than the missing-view message.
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

      return new LongButtonBinding(rootView, button, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
