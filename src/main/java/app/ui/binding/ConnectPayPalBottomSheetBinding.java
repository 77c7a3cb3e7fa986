/*
 * Binds a bottom-sheet layout whose RelativeLayout root holds a container, an ImageView and a
 * WebView. inflate creates the tree and passes it to bind. bind casts the root first, then
 * resolves the three children in order. It returns a populated instance, or throws with the name
 * of the first id not found. The instance fields never change after construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

public final class ConnectPayPalBottomSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView topLayout;

  @NonNull
  public final WebView webview;

  private ConnectPayPalBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout container,
      @NonNull ImageView topLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.container = container;
    this.topLayout = topLayout;
    this.webview = webview;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ConnectPayPalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectPayPalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.fragment_connect_pay_pal_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectPayPalBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when all three children exist.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webview;
      // The lookup result is cast to WebView, so a view of another class under the webview id
      // fails at this cast rather than at the null check.
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ConnectPayPalBottomSheetBinding((RelativeLayout) rootView, rootLayout, container,
          topLayout, webview);
    }
    // For example, with container and top_layout present but webview absent, id holds webview when
    // the block is left, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
