/*
 * Binds a title and a subtitle TextView from a layout inflated straight into a given parent, so
 * the parent itself serves as the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class TitleSubtitleBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  private TitleSubtitleBinding(@NonNull View rootView, @NonNull TextView subtitle,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.titleText = titleText;
  }

  /**
   * parent is required. The explicit check throws before inflating, so a null never reaches the
   * inflater.
   */
  @NonNull
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and bind then searches
    // parent's children. If an earlier child of parent already holds a view with the subtitle or
    // title id, that view is found instead.
    inflater.inflate(AppResources.layout.component_title_subtitle, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleSubtitleBinding(rootView, subtitle, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
