/*
 * The own profile's post feed, which the gallery opens a tapped post in (R.id.profileFeed): the
 * posts of the tab the gallery stored in ProfileViewModel (public or private), paged one post per
 * screen from the tapped position, with the bottom comment bar. Post actions go through the feed
 * delegation to the same activity-scoped ProfileViewModel. Another citizen's profile
 * (OtherUserProfileView) opens its gallery's posts here too (R.id.userProfileFeed), from its
 * OtherProfileViewModel.
 */
package com.cytalor.profile.profileView.meProfile.views

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.feed2.OtherProfileViewModel
import app.profile.state.ProfileTab
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import com.cytalor.profile.profileView.meProfile.ProfileViewModel
import com.mirerio.profile.databinding.AUserContentFeedBinding
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.FeedImplementerDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplemenerDelegation
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.ScrollFeedService
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.FeedAdapter
import com.welledor.sdk.R
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ProfileFeed : BaseFragment(), IFeedImplemenerDelegation by FeedImplementerDelegation() {

    internal var bindingOf by ResettableReference<AUserContentFeedBinding>(getRef())

    internal val viewModelOf: ProfileViewModel by activityViewModel()

    private val otherViewModelOf: OtherProfileViewModel by activityViewModel()

    /**
     * Checked on every access: an OtherUserProfileView host means another citizen's gallery, and
     * any other activity means the own profile.
     */
    private val ofOtherCitizen get() = activity is OtherUserProfileView

    /**
     * The comment goes to the same view model that supplied the feed's state.
     */
    internal fun sendComment(text: String, postId: String) =
        if (ofOtherCitizen) otherViewModelOf.sendComment(text, postId) else viewModelOf.sendComment(text, postId)

    /**
     * Created in onViewCreated and set back to null in onDestroy, so callers reach it through safe
     * calls.
     */
    internal var scrollServiceOf: ScrollFeedService? = null

    /**
     * Null when no adapter is set or the adapter is not a FeedAdapter, as after onDestroy clears
     * it.
     */
    internal val feedAdapterOf get() = bindingOf.contentRecycler.adapter as? FeedAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingOf = AUserContentFeedBinding.inflate(inflater, container, false)
        // The top toast is hosted on this root; the unavailable-action callback passed to
        // registerDelegation shows it.
        registerTopToast(bindingOf.root)
        return bindingOf.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition waits until the list is submitted and positioned, which happens
        // when the submit callback below posts StartTransitionRunnable.
        postponeEnterTransition()
        // The state is read once, so later changes to the stored gallery do not reach a feed that
        // is already open.
        val state = if (ofOtherCitizen) otherViewModelOf.stateWrapper.stateCurrentValue else CurrentStateProvider(this)()
        // Any tab other than Private is treated as public.
        val typeOfFeed = if (state.gallery == ProfileTab.Private) TypeOfFeed.PROFILE_PRIVATE else TypeOfFeed.PROFILE_PUBLIC
        // The last callback writes the incoming comment text into the bar, keeps it in
        // initialCommentText and refreshes the send icon.
        registerDelegation(
            if (ofOtherCitizen) otherViewModelOf else viewModelOf, requireActivity().supportFragmentManager,
            { showTopToast(true, getString(R.string.action_unavailable)) },
            { _, _, _, _, _ -> }, typeOfFeed, requireActivity(),
            { postId, _ -> viewModelOf.deletePost(postId) },
            "", {}, { text -> bindingOf.textComment.text = text; initialCommentText = text; updateCommentIcon() }
        )
        // The scroll service and the adapter share one analytics object, so page changes and video
        // pauses and replays are recorded against the same feed type.
        val analytics = BehavioralAnalyticsFeedData(typeOfFeed)
        // The height comes from the system display metrics, which is the full screen and not this
        // window.
        scrollServiceOf = ScrollFeedService(bindingOf.contentRecycler, Resources.getSystem().displayMetrics.heightPixels,
            behavioralAnalyticsFeedData = analytics, extraActions = {})
        bindingOf.contentRecycler.registerOnPageChangeCallback(scrollServiceOf!!)
        bindingOf.contentRecycler.adapter = FeedAdapter(
            WeakReference(this), typeOfFeed, CaptionMentionRowCache.TypeOfCache.Main, {}, {},
            behavioralAnalyticsFeedData = analytics,
            behavioralAnalyticsOnVideoPlaybackInterrupted = { scrollServiceOf?.onVideoPausedByUser(it) },
            behavioralAnalyticsOnVideoReplayed = { duration, id -> scrollServiceOf?.onVideoReplayed(duration, id) }
        )
        // Private shows friendsFeedPosts and any other tab shows norviTecPosts. The index in
        // selectedGalleryPosition has to match the chosen list.
        val posts = if (state.gallery == ProfileTab.Private) state.friendsFeedPosts else state.norviTecPosts
        // The callback runs once the list has been applied, so the pager already has items to move
        // to. Passing false jumps without animation: a position of 4 opens the fifth post
        // directly, then its video plays, and the transition starts on the next frame.
        feedAdapterOf?.submitList(posts) {
            bindingOf.contentRecycler.setCurrentItem(state.selectedGalleryPosition, false)
            scrollServiceOf?.playFistItem(state.selectedGalleryPosition)
            view.post(StartTransitionRunnable(view, this))
        }
        bindingOf.backButton.setSafeOnClickListener { findNavController().popBackStack() }
        // Nothing happens unless a view holder is active for the current page. The bar's text is
        // stored in initialCommentText before the sheet opens.
        bindingOf.etComment.setOnClickListener {
            scrollServiceOf?.findActiveViewHolder(bindingOf.contentRecycler.currentItem)?.let { holder ->
                initialCommentText = bindingOf.textComment.text.toString()
                holder.openCommentsBottomSheet()
            }
        }
        bindingOf.heartEmojiLinear.setOnClickListener { AppendHeartComment(this)() }
        bindingOf.hiFiveEmojiLinear.setOnClickListener { AppendHandsComment(this)() }
        bindingOf.postCommentClickArea.setSafeOnClickListener { SendCommentAction(this)() }
    }

    /**
     * Only text that is not blank after trimming turns the icon ocean; text made of spaces alone
     * keeps it gray.
     */
    internal fun updateCommentIcon() {
        bindingOf.postCommentEmoji.setBackgroundResource(
            if (bindingOf.textComment.text.toString().trim().isNotEmpty()) R.drawable.ic_comment_icon_ocean else R.drawable.ic_comment_icon_gray
        )
    }

    /**
     * The videos are paused before super runs, so none keeps playing while the screen is hidden.
     */
    override fun onPause() {
        scrollServiceOf?.pauseHolderOfVideo()
        feedAdapterOf?.pauseAllPlayers()
        super.onPause()
    }

    /**
     * The players are released and the debounce scope cancelled before the adapter is detached
     * from the pager.
     */
    override fun onDestroy() {
        feedAdapterOf?.releaseAndClearPlayers()
        scrollServiceOf?.cancelDebounceScope()
        scrollServiceOf = null
        bindingOf.contentRecycler.adapter = null
        super.onDestroy()
    }
}
