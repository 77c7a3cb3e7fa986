/*
 * Binds notification_list: one notification tab, its list and the shimmer shown while it loads.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res2.Layout2;
import com.welledor.sdk.R;

/**
 * Holds the inflated notification_list root and its two required children. The constructor is
 * private, so every instance comes from bind, which finds both children first.
 */
public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView shimmer;

  private NotificationsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ComposeView shimmer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params here and
    // attaching is a separate step. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(Layout2.notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. Breaking out of the labeled block therefore leaves
    // id at the first child that was not found, and the code after the block turns that id into a
    // resource name for the exception message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ComposeView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The cast requires the root of notification_list to be a RelativeLayout; any other root
      // fails here with a ClassCastException.
      return new NotificationsBinding((RelativeLayout) rootView, recyclerView, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
