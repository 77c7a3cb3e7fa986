/*
 * Binds the a_webview layout, a FrameLayout root holding a WebView, a progress bar, a back image
 * and a RelativeLayout container. inflate creates the root detached, adds it to a parent if asked,
 * and passes it to bind. bind finds the four views in a fixed order and throws naming the first
 * one that is absent, so a returned binding is always complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.R;

public final class WebViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backFromWebView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressWeb;

  @NonNull
  public final WebView webview;

  private WebViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView backFromWebView,
      @NonNull RelativeLayout container, @NonNull ProgressBar progressWeb,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.backFromWebView = backFromWebView;
    this.container = container;
    this.progressWeb = progressWeb;
    this.webview = webview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back. When parent is present it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.a_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.back_from_web_view;
      ImageView backFromWebView = ViewBindings.findChildViewById(rootView, id);
      if (backFromWebView == null) {
        break missingId;
      }

      // Found among the root's descendants, so this is a RelativeLayout distinct from the
      // FrameLayout root.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The field is progressWeb but the resource id is p_progress_web. A search by field name
      // will not find the id, and a failure message here names p_progress_web.
      id = R.id.p_progress_web;
      ProgressBar progressWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressWeb == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if bind receives any other kind
      // of view, even when all four lookups succeeded.
      return new WebViewBinding((FrameLayout) rootView, backFromWebView, container, progressWeb,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
