/*
 * The feed pages' delegation: the post, comment and upload actions of FeedImplementerDelegation,
 * registered from the main screen by initialize, plus the stage feed's ad badge on the gift tiles
 * (the number of ads the campaign delivery gives, or the no-ads badge when there are none, the
 * user can't see ads or delivery is blocked).
 */
package feed.comment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.feed.MainFeedViewModel
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.FeedImplementerDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplemenerDelegation
import com.selvatec.android.data.stage.DeliveryStatus
import com.selvatec.android.navigationManager.NavigateToUpdateCaption
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.feedComponents.state.AbstractFeedViewModelPrefetch
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.EvdeBexAdapter
import com.selvatec.android.ui.feedComponents.feedViewHolders.stage.GiftTileInterface
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.R
import java.lang.ref.WeakReference

/**
 * Implements IFeedImplemenerDelegation by forwarding to delegation, so the instance given to the
 * constructor is the one that initialize registers with. The comment text and both comment
 * callbacks are handed to it unchanged.
 */
class CommentFeedImplementer(
    private val commentText: String,
    private val onOpenComments: () -> Unit,
    private val onCommentChange: (String) -> Unit,
    private val delegation: FeedImplementerDelegation = FeedImplementerDelegation()
) : IFeedImplemenerDelegation by delegation {
    /**
     * The latest ads count from updateAdsDelivery. It is 0 before the first call and whenever the
     * user can't see ads.
     */
    private var adsCount = 0

    fun initialize(
        context: SponsorTree,
        viewModel: MainFeedViewModel,
        postDelegation: IPostDelegation,
        acticityLauncher: ActivityResultLauncher<Intent>,
        getRecyclerViewPosition: () -> Int,
        typeOfFeed: TypeOfFeed
    ) {
        // Registers the feed's callbacks with the delegation. They show a toast that the action is
        // unavailable, launch the caption editor through the activity launcher with the post's id,
        // thumbnail, caption, mentions and feed type, and handle a deleted upload.
        delegation.registerDelegation(
            postDelegation,
            context.supportFragmentManager,
            { context.showTopToast(true, context.getString(R.string.action_unavailable)) },
            { modelId, thumbnail, caption, mentionList, type ->
                acticityLauncher.launch(
                    SDKInternal.navigate(
                        NavigateToUpdateCaption(), WeakReference(context),
                        NavigationData(extraId = modelId, thumbnail = thumbnail, caption = caption, mentionList = mentionList, typeOfFeed = type)
                    )
                )
            },
            typeOfFeed,
            context,
            { postIdToDelete, _ ->
                UploadHelper.clearUploadHelper()
                (postDelegation as? AbstractFeedViewModelPrefetch)?.deletePost(postIdToDelete)
                // Runs even when the post delegation is not an AbstractFeedViewModelPrefetch and
                // the safe cast has skipped deletePost, so the upload component always leaves the
                // main feed.
                viewModel.removeUploadComponentFromUI()
            },
            commentText,
            onOpenComments,
            onCommentChange
        )
    }

    // The actions run once the adapter holds posts.
    fun setAdapterActions(adapter: EvdeBexAdapter, actions: () -> Unit) {
        // If the adapter already holds posts, the actions run at once. Otherwise an observer waits
        // for a change or insertion that leaves the adapter non-empty; an onChanged that arrives
        // while it is still empty is ignored and the observer stays registered.
        if (adapter.itemCount > 0) actions() else adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = runOnce()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = runOnce()
            private fun runOnce() {
                if (adapter.itemCount == 0) return
                // Unregistering before the actions run means later data changes, including any the
                // actions cause themselves, can't run them a second time.
                adapter.unregisterAdapterDataObserver(this)
                actions()
            }
        })
    }

    fun updateAdsDelivery(
        shouldTemporarilyHideLabel: Boolean,
        viewHolder: GiftTileInterface?,
        canSeeAdsForThisUser: Boolean,
        numberOfAds: Int,
        status: String
    ) {
        // Set before the null holder check, so getAdsCount reflects the latest delivery even when
        // no tile is bound. For example, canSeeAdsForThisUser false with numberOfAds 5 stores 0.
        adsCount = if (canSeeAdsForThisUser) numberOfAds else 0
        val holder = viewHolder ?: return
        // The order decides the badge. Hiding wins over everything else. Next, a Blocked status
        // (compared case-insensitively) or a count of zero shows the no-ads badge. Otherwise the
        // count is shown, so 3 ads gives showAdGiftBadge(3).
        when {
            shouldTemporarilyHideLabel -> holder.hideAdGiftBadge()
            status.equals(DeliveryStatus.Blocked.name, ignoreCase = true) || adsCount == 0 -> holder.showNoAdsGiftBadge()
            else -> holder.showAdGiftBadge(adsCount)
        }
    }

    fun getAdsCount(): Int = adsCount
}
