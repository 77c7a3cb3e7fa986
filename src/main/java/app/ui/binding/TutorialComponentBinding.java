/*
 * Binds the tutorial component's button, container, subtitle, button text and title after its
 * layout is merged into a caller-supplied parent, which bind then treats as the root. Lookups run
 * in a fixed order, and each stores its id first so that a failure can name the view that was not
 * found. The first missing view ends the search with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class TutorialComponentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView title;

  private TutorialComponentBinding(@NonNull View rootView, @NonNull FrameLayout button,
      @NonNull LinearLayout container, @NonNull TextView subtitle, @NonNull TextView textButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.subtitle = subtitle;
    this.textButton = textButton;
    this.title = title;
  }

  @NonNull
  public static TutorialComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here matters because the parent is both the inflation target and the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.custom_component_first_tutorial, parent);
    return bind(parent);
  }

  @NonNull
  public static TutorialComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button is expected to be a FrameLayout here; its text is a separate TextView looked up
      // under textButton.
      id = AppResources.ViewIds.button;
      FrameLayout button = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textButton;
      TextView textButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every field of the binding is
      // set.
      return new TutorialComponentBinding(rootView, button, container, subtitle, textButton,
          title);
    }
    // With button and container present but subtitle absent, id holds subtitle here, and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
