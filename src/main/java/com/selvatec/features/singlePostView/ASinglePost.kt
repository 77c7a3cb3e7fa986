/*
 * Shows one post full-screen in a single-page feed that cannot be swiped, and lets the viewer
 * comment on it, react to it, and handle its upload and moderation states. onCreate builds the
 * binding, the feed service and the adapter, reads the post id from the intent, and then
 * subscribes to the view model's state. Each state emission first updates the creator id, which
 * can trigger a pending deeplink, and then its event name decides whether to render, refresh, show
 * an error or finish with a result. Upload progress arrives from UploadHelper's shared streams,
 * and moderation actions come back through the IModeratedPostImplementer callbacks. onDestroy
 * releases the players, caches and DI module that onCreate set up.
 */
package com.selvatec.features.singlePostView

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.WorkManager
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.FeedImplementerDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplemenerDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefetcher
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.interactors.blurHash.BlurHashDecoder
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToUpdateCaption
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.socket.domain.SocketTypesEnum
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.ScrollFeedService
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.FeedAdapter
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.IModeratedPostImplementer
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.ModerationBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.uploadPostBottomSheet.UserPostFailedUploadBottomSheet
import com.selvatec.android.ui.social.comments.CommentsBottomSheet
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.features.databinding.ASinglePostBinding
import app.di.social.getAppModule
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Activity that hosts a single post. The feed UI delegation and the video/image prefetching come
 * in through interface delegation, so registerDelegation and registerVideoPrefetcherDelegate must
 * both be called in onCreate before those features are used.
 */
class ASinglePost :
    BaseActivity(),
    IModeratedPostImplementer,
    IFeedImplemenerDelegation by FeedImplementerDelegation(),
    ImageVideoPrefetcher by ImageVideoPrefecherImpl() {
    private var binding by ResettableReference<ASinglePostBinding>(getRef())
    private val viewModel: SinglePostViewModel by viewModel()
    private lateinit var itemId: String
    private lateinit var editCaptionActivity: ActivityResultLauncher<Intent>
    lateinit var transitionLauncher: ActivityResultLauncher<Intent>
    private lateinit var simplelauncher: ActivityResultLauncher<Intent>
    private var scrollFeedService: ScrollFeedService? = null
    private var uploadFailed: Boolean = false
    private var cameFromNotification: Boolean = false
    private var preloadService: VideoOrImagePreLoadService? = null
    private var username: String = ""
    private var imageUrl: String = ""
    /**
     * Physical screen height from the system display metrics. It is passed to ScrollFeedService
     * when the feed is built.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    // Handles a pending deeplink whenever the creator id of the shown post changes
    private var creatorUserId: String by Delegates.observable("") { _, oldValue, newValue ->
        if (newValue != oldValue && !newValue.isBlank()) {
            handleDeeplink()
        }
    }

    /**
     * Callback handed to registerDelegation. Whenever it is invoked, it puts the given text into
     * the comment input, stores it as initialCommentText and refreshes the send icon, so the input
     * and the stored draft stay in step.
     */
    override var onCommentTextChange: (String) -> Unit = { typedText ->
        binding.commentInput.setText(typedText)
        initialCommentText = typedText
        updateCommentButton()
    }

    override var initialCommentText: String = ""

    /**
     * The default argument reads the latest state, so onDestroy can call this without passing
     * anything. PostLoaded passes the freshly emitted post instead.
     */
    private fun isCurrentInfluencer(state: UserContentItem? = viewModel.state.value.singlePost) =
        state?.influencerId == viewModel.getInfluencerId()

    private fun onBackPressedCustom() {
        finish()
    }

    /**
     * The text is trimmed before the check, so input that is only whitespace, such as "  ", still
     * shows the gray icon.
     */
    private fun updateCommentButton() {
        if (binding.commentInput.text.toString().trim().isNotEmpty()) {
            binding.sendButton.setBackgroundResource(R.drawable.ic_comment_icon_ocean)
        } else {
            binding.sendButton.setBackgroundResource(R.drawable.ic_comment_icon_gray)
        }
    }
    private fun showUsernameBar() {
        binding.usernameUpBar.show()
        binding.usernameUpBar.text = username
    }

    /**
     * Must run during onCreate, because result launchers have to be registered before the activity
     * is started. Both launchers re-apply the transition animation when they return.
     */
    private fun setUpActivityResultLaunchers() {
        transitionLauncher = createTransitionLauncher()
        editCaptionActivity =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) {
                setTransitionAnimation()
                // When the caption editor returns a caption, the result is forwarded to this
                // activity's caller and the view model takes the new text. Without a caption, the
                // caller still gets RESULT_OK, just without the extra.
                if (it.data?.getStringExtra("caption") != null) {
                    setResult(RESULT_OK, Intent().putExtra("caption", it.data?.getStringExtra("caption")))
                    val caption = it.data?.getStringExtra("caption") ?: ""
                    viewModel.updateCaption(caption)
                } else {
                    setResult(RESULT_OK)
                }
        }
        simplelauncher = registerForActivityResult(
           ActivityResultContracts.StartActivityForResult(),
        ){
            setTransitionAnimation()
        }

    }

    private fun setClickListeners() {
        binding.commentButton.setOnClickListener {
            // Relies on scrollFeedService having been built in setUpFeed. After onDestroy has
            // nulled it, this line would throw.
            val postHolder= scrollFeedService!!.findActiveViewHolder(binding.itemsViewPager.currentItem)
            // If the active holder is not found, the click does nothing. Otherwise the current
            // input text is saved first, so the sheet can start from the draft.
            postHolder?.let { holder ->
                initialCommentText = binding.commentInput.text.toString()
                holder.openCommentsBottomSheet()
            }
        }

        // The emoji is appended to whatever has already been typed. This happens only for users
        // with a username, and the draft and the send icon are updated to match.
        binding.heartButton.setOnClickListener {
            withUsername {
                val current = binding.commentInput.text.toString()
                val newText = current + "❤️"
                binding.commentInput.setText(newText)
                initialCommentText = newText
                updateCommentButton()
            }
        }

        binding.handsButton.setOnClickListener {
            withUsername {
                val current = binding.commentInput.text.toString()
                val newText = current + "🙌"
                binding.commentInput.setText(newText)
                initialCommentText = newText
                updateCommentButton()
            }
        }

        // Sending is gated on having a username, the same way the emoji buttons are.
        binding.postCommentClickArea.setSafeOnClickListener {
            withUsername {
                sendComment()
            }
        }
    }

    private fun setUpFailedUploadClick() {
        // A new sheet is built on every tap with the latest failedUploadInfo. It is shown only
        // while the network is available; otherwise the tap has no visible effect.
        binding.containerFailedIcon.setSafeOnClickListener {

            val bottomSheet =
                UserPostFailedUploadBottomSheet.newInstance(itemId, viewModel.state.value.failedPostExists)
            bottomSheet.registerFeedImplementer(WeakReference(this@ASinglePost))
            if (this@ASinglePost.isNetworkAvailable()) {
                bottomSheet.showBottomSheet(
                    supportFragmentManager,
                    "UserContentActivity Feed Upload Failed",
                )
            }
        }
    }

    /**
     * Must run before playFirstItemFromIntent and setUpViewModel, because both reach the service
     * through feedService() and the adapter through feedAdapter().
     */
    private fun setUpFeed() {
        val feed = TypeOfFeed.SINGLE_POST
        scrollFeedService =
            ScrollFeedService(
                binding.itemsViewPager,
                screenHeight,
                ignoreBehavioralAnalytics = true,
                BehavioralAnalyticsFeedData(typeOfFeed = feed),
                extraActions = {},
            )
        // The feed service is registered as the pager's page-change callback, so it tracks which
        // page is active.
        binding.itemsViewPager.registerOnPageChangeCallback(feedService())
        val strongRef = WeakReference<IFeedImplementer>(this@ASinglePost)
        binding.itemsViewPager.adapter =
            FeedAdapter(
                scrollListener = strongRef,
                typeOfFeed = feed,
                typeOfCache = CaptionMentionRowCache.TypeOfCache.Main,
                hideTopBottomBar = { hideRelativeLayout() },
                showTopBottomBar = { showRelativeLayout() },
                behavioralAnalyticsFeedData = feedService().behavioralAnalyticsFeedData,
                behavioralAnalyticsOnVideoPlaybackInterrupted = { time -> scrollFeedService!!.onVideoPausedByUser(time) },
                behavioralAnalyticsOnVideoReplayed = { time, postId ->
                    scrollFeedService!!.onVideoReplayed(time, postId)
                },
            )
        // Swiping is turned off, because this pager only ever holds the one post.
        binding.itemsViewPager.isUserInputEnabled = false
    }

    private fun showRelativeLayout() {
        binding.relativeLayout.show()
    }

    /**
     * The percentage text is written only while uploading, using UploadHelper.process. A missing
     * thumbnail is passed on as an empty string.
     */
    private fun updateUploadTile(
        thumbnailDraft: String?,
        uploadFailed: Boolean,
        isUploading: Boolean,
    ) {
        if (isUploading) {
            binding.uploadTileComponent.setTextOfPercent("${UploadHelper.process}%")
        }
        binding.uploadTileComponent.setUiIfLoadingOrFailedUpload(
            uploadFailed,
            isUploading,
            thumbnailDraft ?: "",
        ) {}
    }



    /**
     * A null item changes nothing. When the upload is complete and nothing is uploading, the tile
     * is hidden. When the upload is incomplete and still uploading, the failed icons are hidden
     * and the tile shows progress. Every other combination, such as incomplete and not uploading,
     * shows the username bar together with the tile.
     */
    private fun renderItem(item: UserContentItem?) {
        item?.let { thereIsPost ->
            feedAdapter()?.submitList(listOf(thereIsPost))
            if (thereIsPost.mediaUploadCompleted && !thereIsPost.isUploading) {
                binding.uploadTileComponent.hide()
            } else {
                if (!thereIsPost.mediaUploadCompleted && thereIsPost.isUploading) {
                    hideFailedIcons()
                } else {
                    showUsernameBar()
                }
                binding.uploadTileComponent.show()
                updateUploadTile(
                    thereIsPost.returnUrl(),
                    thereIsPost.uploadFailed(),
                    thereIsPost.isUploading,
                )
            }
        }
    }

    private fun handleDeeplink(){
        // The deeplink is cleared as soon as it is read, so it is handled at most once.
        val deeplink = viewModel.getDeeplink()
        if(deeplink.isNotEmpty()){
            viewModel.clearDeeplink()
            val uri = Uri.parse(deeplink)
            // Only share or comment links are handled. The "cid" check looks for that text
            // anywhere in the link, and a missing pid or cid query parameter becomes an empty
            // string.
            if(uri.toString().contains("/share") || uri.toString().contains("/comments")){
                val hasCid = uri.toString().contains("cid")
                val postId = uri.getQueryParameter("pid") ?: ""
                if(hasCid){
                    val commentId = uri.getQueryParameter("cid") ?: ""
                    // The post's social data is refreshed, and then the comments sheet opens at
                    // the linked comment. The influencer id for the sheet comes from whatever post
                    // is currently in state.
                    viewModel.deleteCachedSocialData(postId)
                    val influencerId =  viewModel.state.value.singlePost?.influencerId ?: ""
                    val comments = CommentsBottomSheet.newInstanceFromDeeplink(postId, commentId, creatorUserId = influencerId)

                    comments.showBottomSheet(supportFragmentManager, "CommentsBottomSheet")
                }
            }
        }
    }

    private fun setUpViewModel() {


        // creatorUserId is set before the event is dispatched, so a deeplink can be handled on the
        // same emission that first delivers the post.
        viewModel.state.subscribeToStateG(this) {
            creatorUserId = it.singlePost?.influencerId ?: ""
            when (it.eventName) {
                SinglePostEvent.PostDeleted -> {
                    // The caller receives the deleted post's id under SINGLE_POST_DELETED_KEY, or
                    // an empty string if there is no post, and then the screen closes.
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "SINGLE_POST_DELETED_KEY",
                            it.singlePost?.id ?: "",
                        ),
                    )
                    finish()
                }
                SinglePostEvent.PostUpdated -> {
                    // Media is handed to the prefetcher before the list is submitted. The
                    // view-start event is tracked only when the viewer is not the post's
                    // influencer, and it pairs with the PostViewEnded event sent from onDestroy.
                    onCachedFirstPreload(it.prefetchingVideoUrls, it.prefetchingImagesFriends, arrayListOf(), emptyList())
                    feedAdapter()?.submitList(listOf(it.singlePost))
                    if(!isCurrentInfluencer(it.singlePost)){
                        BehavioralAnalyticsEvent.trackPostViewEvent(
                            event = BehavioralAnalyticsEventsEnum.PostViewStarted,
                            postId = it.singlePost?.id,
                            behavioralAnalyticsFeedData = BehavioralAnalyticsFeedData(typeOfFeed = TypeOfFeed.SINGLE_POST)
                        )
                    }

                }
                SinglePostEvent.PostError -> {
                    // Error codes 180, 204 and 423 choose the content-unavailable message, and
                    // every other code chooses the generic one. In both cases the unavailable view
                    // is shown.
                    when (it.errorCode) {
                        180, 204, 423 ->
                            showTopToast(
                                isError = true,
                                message = getString(com.welledor.sdk.R.string.content_unavailable),
                            )
                        else ->
                            showTopToast(
                                isError = true,
                                message = getString(com.welledor.sdk.R.string.error_getting_post),
                            )
                    }
                    binding.unavailableContent.show()
                }
                SinglePostEvent.FailedPostError -> {
                    hideFailedIcons()
                    binding.uploadTileComponent.hide()
                }
                SinglePostEvent.FailedPostLoaded -> {
                    renderItem(it.singlePost)
                }
                SinglePostEvent.DecisionUpdated -> {
                    // Submitting null first clears the list, so the refreshed post is added fresh
                    // rather than diffed against the copy already shown.
                    feedAdapter()?.submitList(null)
                    feedAdapter()?.submitList(listOf(it.singlePost))
                }
                SinglePostEvent.Appealed -> {
                    // The event is reset to none before the toast, so a later emission of this
                    // state does not show the toast again. RequestFailed follows the same order.
                    viewModel.setEventNone()
                    feedAdapter()?.submitList(listOf(it.singlePost))
                    showTopToast(
                        isError = false,
                        message = getString(com.welledor.sdk.R.string.appeal_sent),
                    )
                }
                SinglePostEvent.AppealFailed -> {
                    viewModel.setEventNone()
                    showTopToast(
                        isError = true,
                        message = getString(com.welledor.sdk.R.string.request_error),
                    )
                }
                else -> Unit
            }
        }
        listenToFollowErrors(this){
            showTopToast(
                isError = true,
                message = it,
            )
        }
        // Any non-empty value other than "100" is shown as a percentage; for example, "42" becomes
        // "42%". Both "100" and an empty value hide the tile.
        UploadHelper.uploadProcess.subscribeToStateG(this) {
            if (it != "100" && it.isNotEmpty()) {
                binding.uploadTileComponent.setTextOfPercent("$it%")
            } else {
                binding.uploadTileComponent.hide()
            }
        }
        // Once an upload finishes with an item, this screen's post is reloaded by itemId.
        UploadHelper.uploadFinished.subscribeToStateG(this) {
            if (it.item != null) viewModel.refreshPost(itemId)
        }
    }

    /**
     * Runs the action only if the profile has a non-empty username. A missing profile or username
     * shows an informational toast instead.
     */
    private fun withUsername(action: () -> Unit) {
        val username = viewModel.myProfile.value.data?.username ?: ""
        if (username.isEmpty()) {
            showTopToast(
                isError = false,
                message = getString(com.welledor.sdk.R.string.no_username_for_comment),
            )
        } else {
            action()
        }
    }

    /**
     * The input is cleared and the hint reset before the check, so text that is only whitespace is
     * thrown away and focus returns to the input.
     */
    private fun sendComment() {
        val commentText = binding.commentInput.text.toString()
        binding.commentInput.setText("")
        binding.commentInput.hint = getString(com.welledor.sdk.R.string.write_comment)
        if (commentText.isEmpty() || commentText.isBlank()) {
            binding.commentInput.requestFocus()
        } else {
            val currentIndex = binding.itemsViewPager.currentItem
            // The post is looked up at the pager's current index. If there is no item there, the
            // post id is an empty string.
            val item = feedAdapter()?.currentList?.getOrNull(currentIndex) as UserContentItem?
            val postId = item?.id ?: ""
            viewModel.sendComment(commentText , postId)
            val postHolder = scrollFeedService!!.findActiveViewHolder(binding.itemsViewPager.currentItem)
            // The visible comment count is raised locally, straight after the request is made.
            postHolder?.incrementCommentCount()

            initialCommentText = ""
            updateCommentButton()
        }
    }

    /**
     * A safe cast, so this returns null once onDestroy has removed the adapter; callers use ?. for
     * that reason.
     */
    private fun feedAdapter() = binding.itemsViewPager.adapter as? FeedAdapter

    /**
     * Throws if called before setUpFeed or after onDestroy has nulled the service.
     */
    private fun feedService() = scrollFeedService!!

    private fun hideFailedIcons() {
        binding.squareRed.hide()
        binding.failedIcon.hide()
        binding.containerFailedIcon.hide()
    }

    private fun hideRelativeLayout() {
        binding.relativeLayout.hide()
    }

    /**
     * Reads the extras written by newIntent and starts playback. An id containing "/" keeps only
     * its first segment; for example, "p1/x" becomes "p1". A failed upload shows the username bar
     * and loads the stored item. Otherwise the post is refreshed from its id.
     */
    fun playFirstItemFromIntent() {
        feedService().playFistItem()
        itemId = intent.getStringExtra("itemId") ?: ""
        uploadFailed = intent.getBooleanExtra("uploadFailed", false)
        cameFromNotification = intent.getBooleanExtra("came_from_notification", false)
        username = intent.getStringExtra("USERNAME") ?: ""
        imageUrl = intent.getStringExtra("IMAGE_URL") ?: ""
        if (itemId.contains("/")) {
            try {
                itemId = itemId.split("/")[0]
            } catch (e: Exception) {
            }
        }
        if (uploadFailed) {
            showUsernameBar()
            viewModel.loadItemPost(itemId)
        } else {
            viewModel.refreshPost(itemId)
        }
        // The failed-upload click and the back button are wired here, after itemId is known,
        // because the failed-upload sheet is built with itemId.
        setUpFailedUploadClick()
        binding.backButton.setSafeOnClickListener {
            onBackPressedCustom()
        }
    }

    override fun appealModeratedContent(id: String, isUserPost: Boolean) {
        viewModel.appeal(id, isUserPost)
    }

    /**
     * The post is deleted only from the dialog's confirm callback. Cancelling does nothing.
     */
    override fun deleteModeratedContent(id: String, replyId: String, effectiveIdRalreRix: String) {
        DialogBuilder.showAlertDialog(
            0,
            this,
            "",
            true,
            true,
            getString(com.welledor.sdk.R.string.delete_confirmation),
            com.welledor.sdk.R.string.common_cancel,
            com.welledor.sdk.R.string.alert_delete_post,
            {
                viewModel.deletePost(id)
            },
            {},
        )
    }

    override fun goToTermsAndConditions() {
        // Opens the terms page through simplelauncher, so the transition animation is re-applied
        // on return.
        simplelauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/terms-of-use")))
    }

    /**
     * Live notifications are matched by comparing the event name with enum constant names. A
     * machine rejection passes its decision and reason on, restriction and restoration set the
     * report decision, and a moderator removal hides the pager behind the unavailable view. Any
     * other event is ignored.
     */
    override fun handleNotificationEvent(notification: DomainLiveNotification) {
        if(notification.eventName == SocketTypesEnum.CreatorsContentMachineRejected.name){
            viewModel.updateModerationDecision( notification.data.moderationDecision, notification.data.rejectedReason)
        } else if(notification.eventName == SocketTypesEnum.CreatorsContentRestricted.name){
            viewModel.updateReportDecision(ReportDecision.Restricted)
        } else if(notification.eventName == SocketTypesEnum.CreatorsContentRestored.name){
            viewModel.updateReportDecision(ReportDecision.Restored)
        } else if(notification.eventName == SocketTypesEnum.ModeratorCreatorsContentRemoved.name){
           binding.unavailableContent.show()
           binding.itemsViewPager.hide()
        }
    }

    override fun showHasAlreadyAppealedToast() {
        showTopToast(
            isError = true,
            message = getString(com.welledor.sdk.R.string.already_appealed),
        )
    }

    override fun showModerationBottomSheet(
        postId: String,
        isUserPost: Boolean,
        reason: RejectedReason?,
        moderationDecisionStatus: ModerationDecision,
        reportDecision: ReportDecision,
    ) {
        // Built with empty strings for the second and third arguments. The sheet holds this
        // activity only through a WeakReference, so it does not keep the activity alive.
        val bottomSheet = ModerationBottomSheet.newInstance(
            postId,
            "",
            "",
            isUserPost,
            reason,
            moderationDecisionStatus,
            reportDecision,
            false,
        )
        bottomSheet.registerModeratedFeedImplementer(WeakReference(this))
        bottomSheet.showBottomSheet(supportFragmentManager, "ModerationBottomSheet in SinglePost")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module must be loaded before the lazy viewModel is first touched, which happens in
        // playFirstItemFromIntent. onDestroy unloads the same module.
        loadKoinModules(getAppModule)
        // The preloader is registered before any state arrives, because PostLoaded calls
        // onCachedFirstPreload.
        preloadService = VideoOrImagePreLoadService(WeakReference(this))
        registerVideoPrefetcherDelegate(this, preloadService!!)
        adjustFontScale(resources.configuration)
        // The binding has to exist before setUpFeed. The order that follows matters: the feed
        // first, then the intent data that plays the item, then the state subscription.
        binding = ASinglePostBinding.inflate(layoutInflater)
        setUpFeed()
        playFirstItemFromIntent()
        setUpViewModel()
        setContentView(binding.root)
        setTransitionAnimation()
        setUpActivityResultLaunchers()
        // System back goes through the same path as the on-screen back button, which just finishes
        // the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressedCustom()
                }
            },
        )

        // Window insets become margins on the top bar and content container. The top toast is
        // positioned using the top inset.
        setFullScreen { insets ->
            if (insets.top != 0) {
                binding.topNavBar.setSafeMarginsToChildCustom(top = insets.top)
            }
            if (insets.bottom != 0) {
                binding.contentContainer.setSafeMarginsToChildCustom(bottom = insets.bottom)
            }
            registerTopToast(binding.root, insets.top)
        }
        // Connects the shared feed UI to this activity. Editing a caption launches the
        // update-caption screen through editCaptionActivity, and unavailable actions show a toast.
        registerDelegation(
            viewModel,
            supportFragmentManager,
            { showTopToast(false, getString(com.welledor.sdk.R.string.action_unavailable)) },
            { id, thumbnail, caption, mention, typeOfFeed ->
                editCaptionActivity.launch(
                    SDKInternal.navigate(
                        NavigateToUpdateCaption(),
                        WeakReference(this),
                        NavigationData(
                            extraId = id,
                            thumbnail = thumbnail,
                            caption = caption,
                            mentionList = mention,
                            typeOfFeed = typeOfFeed,
                        ),
                    ),
                )
            },
            typeOfFeed = TypeOfFeed.SINGLE_POST,
            activity = this,
            deletePostAction = { postId, _: Boolean ->
                WorkManager.getInstance(
                    this,
                ).run { UploadHelper.workerIdBasedOnContentId(postId)?.let { cancelWorkById(it) } }
                UploadHelper.clearUploadHelper()
                UploadHelper.removeIfAny(postId, true)
                viewModel.deletePost(postId)
            },
            initialCommentText = "",
            openComments = {},
            onCommentTextChange = onCommentTextChange,
        )
        setClickListeners()
        binding.inputContainer.isEnabled = false
    }




    /**
     * PostViewEnded pairs with the start event sent on PostLoaded, under the same influencer
     * check. It is sent first, while the view model state still holds the post.
     */
    override fun onDestroy() {
        if(isCurrentInfluencer().not()){
            BehavioralAnalyticsEvent.trackPostViewEvent(
                event = BehavioralAnalyticsEventsEnum.PostViewEnded,
                postId = viewModel.state.value.singlePost?.id,
                behavioralAnalyticsFeedData = BehavioralAnalyticsFeedData(
                    typeOfFeed = TypeOfFeed.SINGLE_POST
                )
            )
        }
        viewModel.clearDeeplink()
        // Players are released and the service is detached before the references are nulled. After
        // this, feedService() would throw and feedAdapter() returns null.
        feedAdapter()?.releaseAndClearPlayers()
        feedService().detachViewHolderFromFeed()
        feedService().cancelDebounceScope()
        scrollFeedService = null
        preloadService = null
        binding.itemsViewPager.adapter = null
        // Clears the blur-hash cache, Glide's blur cache and its memory cache, then unloads the DI
        // module loaded in onCreate.
        BlurHashDecoder.clearCache()
        Interactors.glide.clearMemoryBlurCache()
        Interactors.glide.clearMemoryCache()
        unloadKoinModules(getAppModule)
        super.onDestroy()

    }

    override fun onPause() {
        // Pauses the active video before the activity itself pauses.
        feedService().pauseHolderOfVideo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts, and the upload tile is redrawn from the latest state, so progress
        // made while paused is shown.
        feedService().playFistItem()
        renderItem(viewModel.state.value.singlePost)
    }

    companion object {
        /**
         * Builds the launch intent. Its extra keys must match the ones read in
         * playFirstItemFromIntent; note that imagePostUrl is stored under "IMAGE_URL".
         */
        fun newIntent(
            context: Context,
            itemId: String,
            uploadFailed: Boolean,
            username: String,
            imagePostUrl: String,
            cameFromNotification: Boolean,
        ): Intent {
            val intent = Intent(context, ASinglePost::class.java)
            intent.putExtra("itemId", itemId)
            intent.putExtra("uploadFailed", uploadFailed)
            intent.putExtra("came_from_notification", cameFromNotification)
            intent.putExtra("USERNAME", username)
            intent.putExtra("IMAGE_URL", imagePostUrl)
            return intent
        }
    }

}
