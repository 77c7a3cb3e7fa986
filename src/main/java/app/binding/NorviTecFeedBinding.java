/*
 * Gives typed, non-null access to the five views of eight_stage_feed_layout under a FrameLayout
 * root. inflate builds the tree, optionally attaches it, and calls bind. bind looks up each child
 * by ID and casts it, then either constructs the holder or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

/**
 * Android view binding for <code>eight_stage_feed_layout.xml</code>.
 */
public final class NorviTecFeedBinding {
  /**
   * The root given to bind, cast to FrameLayout; any other root class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub emptyFeedStub;

  @NonNull
  public final ViewPager2 feedRecycler;

  @NonNull
  public final ComposeView firstItemBlurHash;

  @NonNull
  public final SwipeRefreshLayout myOffersRefresher;

  @NonNull
  public final ComposeView shimmerView;

  private NorviTecFeedBinding(@NonNull FrameLayout rootView, @NonNull ViewStub emptyFeedStub,
      @NonNull ViewPager2 feedRecycler, @NonNull ComposeView firstItemBlurHash,
      @NonNull SwipeRefreshLayout myOffersRefresher, @NonNull ComposeView shimmerView) {
    this.rootView = rootView;
    this.emptyFeedStub = emptyFeedStub;
    this.feedRecycler = feedRecycler;
    this.firstItemBlurHash = firstItemBlurHash;
    this.myOffersRefresher = myOffersRefresher;
    this.shimmerView = shimmerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorviTecFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the result; with attachToParent
    // true the parent must be non-null because addView is called on it next.
    View root = inflater.inflate(ResourceLayouts.eight_stage_feed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorviTecFeedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A break leaves id set to the failing lookup, so control skips the return and reaches the
    // throw with that ID; a layout lacking my_offers_refresher breaks on the fourth check.
    missingId: {
      id = ResourceIds.empty_feed_stub;
      ViewStub emptyFeedStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (emptyFeedStub == null) {
        break missingId;
      }

      id = ResourceIds.feedRecycler;
      ViewPager2 feedRecycler = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (feedRecycler == null) {
        break missingId;
      }

      id = ResourceIds.firstItemBlurHash;
      // firstItemBlurHash and shimmerView share the ComposeView type, so swapped IDs in the XML
      // would still pass these casts.
      ComposeView firstItemBlurHash = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (firstItemBlurHash == null) {
        break missingId;
      }

      id = ResourceIds.my_offers_refresher;
      SwipeRefreshLayout myOffersRefresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (myOffersRefresher == null) {
        break missingId;
      }

      id = ResourceIds.shimmer_view;
      ComposeView shimmerView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      return new NorviTecFeedBinding((FrameLayout) rootView, emptyFeedStub, feedRecycler,
          firstItemBlurHash, myOffersRefresher, shimmerView);
    }
    // Only reachable through a break; the numeric ID is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
