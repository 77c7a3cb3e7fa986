/*
 * Binds the bottom toast component by inflating it directly into a caller-supplied parent. The
 * parent itself becomes the binding's root, and its toast text and container are found beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class BottomToastBinding {
  /**
   * Holds the parent passed to inflate, not a view created by this layout. No getter exposes it.
   */
  private final View rootView;

  public final TextView bottomToast;

  public final FrameLayout container;

  private BottomToastBinding(View rootView, TextView bottomToast,
      FrameLayout container) {
    this.rootView = rootView;
    this.bottomToast = bottomToast;
    this.container = container;
  }

  public static BottomToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is mandatory because the layout is inflated straight into it and then searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to the non-null parent, so lookups run on parent. A
    // parent that already holds views with the same ids may make them resolve to those views.
    inflater.inflate(R.layout.bottom_toast_component, parent);
    return bind(parent);
  }

  public static BottomToastBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomToast;
      TextView bottomToast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomToast == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new BottomToastBinding(rootView, bottomToast, container);
    }
    // Reports whichever of bottomToast or container was missing first, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
