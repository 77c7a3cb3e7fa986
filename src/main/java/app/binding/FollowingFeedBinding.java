/*
 * Binds following_feed_layout, whose RelativeLayout root holds an empty-feed ViewStub, a
 * ViewPager2, a SwipeRefreshLayout, a shimmer ComposeView and a gradient ImageView. inflate is the
 * only way to create the tree here, and it always passes through bind. bind checks the five ids in
 * order, builds the binding when all are present and otherwise throws naming the first id that
 * came back null.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

/**
 * Unlike the other bindings here, this class has no single-argument inflate, so callers always
 * pass a parent and an attach flag, even when the parent is null and the flag false.
 */
public final class FollowingFeedBinding {

    private final RelativeLayout rootView;

    /**
     * Required at bind time: once this stub is inflated it leaves the tree, so binding the same
     * root again would throw at empty_feed_stub.
     */
    public final ViewStub emptyFeedStub;

    public final ViewPager2 feedRecycler;

    public final SwipeRefreshLayout myOffersRefresher;

    public final ComposeView shimmerView;

    public final ImageView topShadeGradient;

    private FollowingFeedBinding(RelativeLayout rootView,
            ViewStub emptyFeedStub, ViewPager2 feedRecycler,
            SwipeRefreshLayout myOffersRefresher, ComposeView shimmerView,
            ImageView topShadeGradient) {
        this.rootView = rootView;
        this.emptyFeedStub = emptyFeedStub;
        this.feedRecycler = feedRecycler;
        this.myOffersRefresher = myOffersRefresher;
        this.shimmerView = shimmerView;
        this.topShadeGradient = topShadeGradient;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FollowingFeedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceLayouts.following_feed_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The five checks run in declaration order, and the first null leaves the block with id set to
     * that view. For example, a layout missing only top_shade_gradient fails after the other four
     * lookups have succeeded.
     */
    public static FollowingFeedBinding bind(View rootView) {
        // Looks up every required child view; the first one missing ends the block.
        int id;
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

            id = ResourceIds.top_shade_gradient;
            ImageView topShadeGradient = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topShadeGradient == null) {
                break missingId;
            }

            return new FollowingFeedBinding((RelativeLayout) rootView, emptyFeedStub, feedRecycler,
                    myOffersRefresher, shimmerView, topShadeGradient);
        }
        // Reached only through a break, and the resource name of id becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
