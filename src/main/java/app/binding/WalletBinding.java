/*
 * Holds typed references to the views of the f_wallet layout so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree, optionally add it to a parent, and
 * hand the root to bind, which is the only path to the private constructor. bind resolves
 * forty-five child ids against the root in a fixed order and casts each result to its declared
 * widget type. It then either builds the binding from all of them or throws, naming the first id
 * that came back null. An instance holds no state beyond these final references.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvatec.android.ui.components.BottomNavigationBar;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

/**
 * Every public field is final and non-null once bind returns, because bind throws instead of
 * constructing when any lookup yields null, so callers need no null checks on them.
 */
public final class WalletBinding {

    /**
     * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
     * its type is fixed to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout balanceView;

    public final FrameLayout bar;

    public final BottomNavigationBar bottomNavigationBar;

    public final ImageView btnGoBack;

    public final ImageView charityHand;

    public final ComposeView composeUpBar;

    public final TextView donatedDetails;

    public final TextView earnedDetails;

    public final TextView eeButton;

    public final RelativeLayout eeButtonHolder;

    public final TextView eeButtonTitle;

    public final RelativeLayout eeImage;

    public final TextView entryButton;

    public final SwipeRefreshLayout noCountryRefresher;

    /**
     * Checked for non-null like every other view, so the stub must still be in the tree when bind
     * runs. A ViewStub removes itself from its parent once inflated, so binding the same root
     * again after inflating it stops at this id.
     */
    public final ViewStub noCountryStub;

    /**
     * Same presence rule as noCountryStub: if this stub was already inflated and replaced before
     * bind is called, bind fails at this id.
     */
    public final ViewStub noNoInternetViewStub;

    public final LinearLayout payButtons;

    public final TextView payForward;

    public final TextView payForwardTitle;

    public final TextView payOut;

    public final TextView pendingFundsInfo;

    public final LottieAnimationView piggybankIv;

    public final TextView pledgeAmount;

    public final LinearLayout pledgedContainer;

    public final ComposeView pledgedFundsInfo;

    public final FrameLayout pmBack;

    public final LinearLayout pmParent;

    public final NestedScrollView scrollView;

    public final ComposeView shimmerViewWallet;

    public final ImageView smiley;

    public final ConstraintLayout smsAlertHolder;

    public final TextView smsAlertTv;

    public final LinearLayout supportedWalletView;

    public final TextView textView2;

    public final TextView title;

    public final LinearLayout topBannerHolder;

    /**
     * A Guideline draws nothing but is required like the rest, so removing it from the layout
     * makes bind throw at top_guideline.
     */
    public final Guideline topGuideline;

    public final LinearLayout totalBalanceView;

    public final TextView totalDonated;

    public final TextView totalEarned;

    public final TextView totalEarnedTitle;

    public final TextView totalImpact;

    public final TextView vAvailableAmount;

    public final TextView vIncomingAmount;

    public final SwipeRefreshLayout walletRefresher;

    /**
     * Private so that bind is the only way to build an instance, which guarantees every argument
     * was null-checked first. The parameter order mirrors the lookup order in bind, and the new
     * call there must match it argument for argument. Many neighbouring parameters share a type,
     * so a swap would still compile.
     */
    private WalletBinding(ConstraintLayout rootView, LinearLayout balanceView,
            FrameLayout bar, BottomNavigationBar bottomNavigationBar,
            ImageView btnGoBack, ImageView charityHand,
            ComposeView composeUpBar, TextView donatedDetails,
            TextView earnedDetails, TextView eeButton,
            RelativeLayout eeButtonHolder, TextView eeButtonTitle,
            RelativeLayout eeImage, TextView entryButton,
            SwipeRefreshLayout noCountryRefresher, ViewStub noCountryStub,
            ViewStub noNoInternetViewStub, LinearLayout payButtons,
            TextView payForward, TextView payForwardTitle,
            TextView payOut, TextView pendingFundsInfo,
            LottieAnimationView piggybankIv, TextView pledgeAmount,
            LinearLayout pledgedContainer, ComposeView pledgedFundsInfo,
            FrameLayout pmBack, LinearLayout pmParent,
            NestedScrollView scrollView, ComposeView shimmerViewWallet,
            ImageView smiley, ConstraintLayout smsAlertHolder,
            TextView smsAlertTv, LinearLayout supportedWalletView,
            TextView textView2, TextView title,
            LinearLayout topBannerHolder, Guideline topGuideline,
            LinearLayout totalBalanceView, TextView totalDonated,
            TextView totalEarned, TextView totalEarnedTitle,
            TextView totalImpact, TextView vAvailableAmount,
            TextView vIncomingAmount, SwipeRefreshLayout walletRefresher) {
        // Plain assignment with no validation, because all checks have already happened in bind.
        this.rootView = rootView;
        this.balanceView = balanceView;
        this.bar = bar;
        this.bottomNavigationBar = bottomNavigationBar;
        this.btnGoBack = btnGoBack;
        this.charityHand = charityHand;
        this.composeUpBar = composeUpBar;
        this.donatedDetails = donatedDetails;
        this.earnedDetails = earnedDetails;
        this.eeButton = eeButton;
        this.eeButtonHolder = eeButtonHolder;
        this.eeButtonTitle = eeButtonTitle;
        this.eeImage = eeImage;
        this.entryButton = entryButton;
        this.noCountryRefresher = noCountryRefresher;
        this.noCountryStub = noCountryStub;
        this.noNoInternetViewStub = noNoInternetViewStub;
        this.payButtons = payButtons;
        this.payForward = payForward;
        this.payForwardTitle = payForwardTitle;
        this.payOut = payOut;
        this.pendingFundsInfo = pendingFundsInfo;
        this.piggybankIv = piggybankIv;
        this.pledgeAmount = pledgeAmount;
        this.pledgedContainer = pledgedContainer;
        this.pledgedFundsInfo = pledgedFundsInfo;
        this.pmBack = pmBack;
        this.pmParent = pmParent;
        this.scrollView = scrollView;
        this.shimmerViewWallet = shimmerViewWallet;
        this.smiley = smiley;
        this.smsAlertHolder = smsAlertHolder;
        this.smsAlertTv = smsAlertTv;
        this.supportedWalletView = supportedWalletView;
        this.textView2 = textView2;
        this.title = title;
        this.topBannerHolder = topBannerHolder;
        this.topGuideline = topGuideline;
        this.totalBalanceView = totalBalanceView;
        this.totalDonated = totalDonated;
        this.totalEarned = totalEarned;
        this.totalEarnedTitle = totalEarnedTitle;
        this.totalImpact = totalImpact;
        this.vAvailableAmount = vAvailableAmount;
        this.vIncomingAmount = vIncomingAmount;
        this.walletRefresher = walletRefresher;
    }

    /**
     * Returns the same view that was passed to bind, or that inflate produced, typed as
     * ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout params from a parent and
     * nothing is attached.
     */
    public static WalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
     * a NullPointerException.
     */
    public static WalletBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent to build the root's layout
        // params without attaching it. Attaching, if requested, happens in the next step instead.
        View root = inflater.inflate(ResourceLayouts.f_wallet, parent, false);
        // The root is attached before bind runs, so if bind throws for a missing view, the
        // inflated tree stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root, attached or not, goes through the same null checks as a view handed
        // to bind directly.
        return bind(root);
    }

    /**
     * Precondition: rootView must contain every listed id and must itself be a ConstraintLayout.
     * Each result of ViewBindings.findChildViewById is cast to the field's widget type before its null check. So an id
     * that resolves to a view of another class throws ClassCastException, not the missing-view
     * exception.
     */
    public static WalletBinding bind(View rootView) {
        // Looks up every required child view; the first one missing ends the block.
        int id;
        // The labeled block lets any failed check jump straight to the shared error path after it.
        // Only a full pass reaches the return inside, so the code after the block runs only on
        // failure.
        missingId: {
            // Each step writes id before its lookup so that, on a break, id still names the view
            // that failed. Example: if balanceView and bar resolve but bottom_navigation_bar does
            // not, the break leaves id equal to ResourceIds.bottom_navigation_bar, and the message
            // names that resource.
            id = ResourceIds.balanceView;
            LinearLayout balanceView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (balanceView == null) {
                break missingId;
            }

            id = ResourceIds.bar;
            FrameLayout bar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = ResourceIds.bottom_navigation_bar;
            BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBar == null) {
                break missingId;
            }

            id = ResourceIds.btn_goBack;
            ImageView btnGoBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnGoBack == null) {
                break missingId;
            }

            id = ResourceIds.charity_hand;
            ImageView charityHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (charityHand == null) {
                break missingId;
            }

            id = ResourceIds.composeUpBar;
            ComposeView composeUpBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (composeUpBar == null) {
                break missingId;
            }

            id = ResourceIds.donated_details;
            TextView donatedDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (donatedDetails == null) {
                break missingId;
            }

            id = ResourceIds.earned_details;
            TextView earnedDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (earnedDetails == null) {
                break missingId;
            }

            id = ResourceIds.eeButton;
            TextView eeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eeButton == null) {
                break missingId;
            }

            id = ResourceIds.eeButtonHolder;
            RelativeLayout eeButtonHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (eeButtonHolder == null) {
                break missingId;
            }

            id = ResourceIds.eeButton_title;
            TextView eeButtonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eeButtonTitle == null) {
                break missingId;
            }

            id = ResourceIds.ee_image;
            RelativeLayout eeImage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (eeImage == null) {
                break missingId;
            }

            id = ResourceIds.entryButton;
            TextView entryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (entryButton == null) {
                break missingId;
            }

            id = ResourceIds.no_country_refresher;
            SwipeRefreshLayout noCountryRefresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (noCountryRefresher == null) {
                break missingId;
            }

            // Stubs are looked up the same way as ordinary views, and nothing here inflates them,
            // so these fields hold the stubs themselves rather than the layouts they would
            // produce.
            id = ResourceIds.no_country_stub;
            ViewStub noCountryStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (noCountryStub == null) {
                break missingId;
            }

            id = ResourceIds.no_noInternetView_stub;
            ViewStub noNoInternetViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (noNoInternetViewStub == null) {
                break missingId;
            }

            id = ResourceIds.payButtons;
            LinearLayout payButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (payButtons == null) {
                break missingId;
            }

            id = ResourceIds.pay_forward;
            TextView payForward = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payForward == null) {
                break missingId;
            }

            id = ResourceIds.pay_forward_title;
            TextView payForwardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payForwardTitle == null) {
                break missingId;
            }

            id = ResourceIds.pay_out;
            TextView payOut = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payOut == null) {
                break missingId;
            }

            id = ResourceIds.pendingFundsInfo;
            TextView pendingFundsInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pendingFundsInfo == null) {
                break missingId;
            }

            id = ResourceIds.piggybankIv;
            LottieAnimationView piggybankIv = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (piggybankIv == null) {
                break missingId;
            }

            id = ResourceIds.pledgeAmount;
            TextView pledgeAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pledgeAmount == null) {
                break missingId;
            }

            id = ResourceIds.pledgedContainer;
            LinearLayout pledgedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pledgedContainer == null) {
                break missingId;
            }

            id = ResourceIds.pledgedFundsInfo;
            ComposeView pledgedFundsInfo = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (pledgedFundsInfo == null) {
                break missingId;
            }

            id = ResourceIds.pm_back;
            FrameLayout pmBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pmBack == null) {
                break missingId;
            }

            id = ResourceIds.pm_parent;
            LinearLayout pmParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pmParent == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.shimmer_view_wallet;
            ComposeView shimmerViewWallet = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewWallet == null) {
                break missingId;
            }

            id = ResourceIds.smiley;
            ImageView smiley = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (smiley == null) {
                break missingId;
            }

            id = ResourceIds.smsAlertHolder;
            ConstraintLayout smsAlertHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (smsAlertHolder == null) {
                break missingId;
            }

            id = ResourceIds.smsAlertTv;
            TextView smsAlertTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (smsAlertTv == null) {
                break missingId;
            }

            id = ResourceIds.supported_wallet_view;
            LinearLayout supportedWalletView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (supportedWalletView == null) {
                break missingId;
            }

            id = ResourceIds.textView2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.topBannerHolder;
            LinearLayout topBannerHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topBannerHolder == null) {
                break missingId;
            }

            id = ResourceIds.top_guideline;
            Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = ResourceIds.totalBalanceView;
            LinearLayout totalBalanceView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (totalBalanceView == null) {
                break missingId;
            }

            id = ResourceIds.total_donated;
            TextView totalDonated = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalDonated == null) {
                break missingId;
            }

            id = ResourceIds.total_earned;
            TextView totalEarned = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalEarned == null) {
                break missingId;
            }

            id = ResourceIds.total_earned_title;
            TextView totalEarnedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalEarnedTitle == null) {
                break missingId;
            }

            id = ResourceIds.total_impact;
            TextView totalImpact = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalImpact == null) {
                break missingId;
            }

            id = ResourceIds.vAvailableAmount;
            TextView vAvailableAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vAvailableAmount == null) {
                break missingId;
            }

            id = ResourceIds.vIncomingAmount;
            TextView vIncomingAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vIncomingAmount == null) {
                break missingId;
            }

            // Last check. If only walletRefresher is missing, all 44 earlier lookups have already
            // run, and their results are dropped when the block is left.
            id = ResourceIds.walletRefresher;
            SwipeRefreshLayout walletRefresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (walletRefresher == null) {
                break missingId;
            }

            // Reached only when all 45 lookups were non-null. The root is cast to ConstraintLayout
            // here, so a root of another type throws ClassCastException only after every child
            // resolved.
            return new WalletBinding((ConstraintLayout) rootView, balanceView, bar,
                    bottomNavigationBar, btnGoBack, charityHand, composeUpBar, donatedDetails,
                    earnedDetails, eeButton, eeButtonHolder, eeButtonTitle, eeImage, entryButton,
                    noCountryRefresher, noCountryStub, noNoInternetViewStub, payButtons, payForward,
                    payForwardTitle, payOut, pendingFundsInfo, piggybankIv, pledgeAmount,
                    pledgedContainer, pledgedFundsInfo, pmBack, pmParent, scrollView,
                    shimmerViewWallet, smiley, smsAlertHolder, smsAlertTv, supportedWalletView,
                    textView2, title, topBannerHolder, topGuideline, totalBalanceView, totalDonated,
                    totalEarned, totalEarnedTitle, totalImpact, vAvailableAmount, vIncomingAmount,
                    walletRefresher);
        }
        // id holds the last id tried, which is the first missing one, and getResourceName turns it
        // into the package:type/entry form for the message. If the root's resources do not know
        // the id, this call throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The throw stops at the first absent view, and views later in the order are never looked
        // up, so the message never names more than one id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
