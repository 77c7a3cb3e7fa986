/*
 * Shows a post's comments in a bottom sheet, with a text box for writing comments, replies and
 * @mentions. onCreateView inflates the layout and loads the Koin modules, and onDestroy unloads
 * them. onViewCreated subscribes to the view model, wires the list, the buttons and the text
 * watchers, then forces a network refresh. The view model emits CommentsUiState values tagged with
 * an eventName, and setUpViewModelComments reacts either by submitting lists to CommentsAdapter or
 * by passing the adapter's current list back to the view model. Row actions arrive through the
 * ICommentUi overrides and are forwarded in the same way. Mention search switches between showing
 * the comment list and the mention compose view.
 */
package com.selvatec.android.ui.social.comments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.welledor.sdk.R
import app.ui.binding.CommentsViewBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.composable.hashtagMention.HashtagOrMentionScreen
import com.selvatec.android.data.Comment
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.MentionRow
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.getCurrentWord
import com.selvatec.android.extension.getProfileIntent
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setStringWithStartEndRanges
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagStateEvents
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.IModeratedPostImplementer
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.ModerationBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.social.comments.deleteDialogs.DeleteCommentBottomSheet
import com.selvatec.android.ui.social.comments.di.commentsPostModule
import com.selvatec.android.ui.social.comments.di.likeShareModule
import com.selvatec.android.ui.social.comments.likeReactions.LikeReactions
import com.selvatec.android.ui.social.comments.reportDialogs.CommentOptionsBottomSheet
import com.selvatec.android.ui.social.comments.uiAdapters.CommentsAdapter
import com.selvatec.android.ui.social.comments.uiState.CommentEvents
import com.selvatec.android.ui.social.comments.uiState.CommentsUiState
import com.selvatec.android.ui.social.comments.uiState.CommentsViewModel
import com.selvatec.android.utils.ScrollListener
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Rows call back through ICommentUi, the list's end-of-scroll arrives through ScrollListener, and
 * ModerationBottomSheet calls back through IModeratedPostImplementer via a weak reference
 * registered in showModerationBottomSheet.
 */
class CommentsBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners18dp), ICommentUi, ScrollListener, IModeratedPostImplementer {
    /**
     * Stays -1 until goToProfile stores the level passed with the profile tap.
     */
    private var visitingPosition: Int = -1
    /**
     * Adapter position of the comment being replied to, set by replyComment. The UpdateViewList
     * handler resets it to 0 once the replied comment is neither pending nor failed.
     */
    private var replyCommentPos: Int = 0
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * layout is inflated.
     */
    internal var binding: CommentsViewBinding by ResettableReference(ref)

    /**
     * View Model instances
     */
    internal val viewModel: CommentsViewModel by viewModel()
    /**
     * Resolved by Koin under the MentionDetailsDTO qualifier. The setEditText watcher copies the
     * latest non-null mention details list into it on every edit.
     */
    private val dataShareViewModel: SharedDataManager<List<MentionDetailsResponseDTO>> by inject(named(SharedDataName.MentionDetailsDTO))

    /**
     * Set only through registerOnCommentTextChanged. The setEditText watcher calls it with the
     * full text after each edit, unless isReplying is true.
     */
    private var onCommentTextChanged: ((String) -> Unit)? = null
    /**
     * Only onReplyButtonClick assigns it, setting it to true; from then on onCommentTextChanged is
     * no longer invoked.
     */
    private var isReplying = false
    /**
     * The watcher most recently added by changeCommentIconColor, removed before a new one is added.
     */
    private var commentIconWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommentsViewBinding.inflate(inflater)
        // Loaded here, before onViewCreated first touches the lazily created viewModel and
        // dataShareViewModel. The matching unloadKoinModules call is in onDestroy, so each sheet
        // instance pairs one load with one unload.
        loadKoinModules(
            listOf(
                commentsPostModule,
                likeShareModule
            )
        )

        return binding.root
    }

    override fun onDestroy() {
        unloadKoinModules(
            listOf(
                commentsPostModule,
                likeShareModule
            )
        )
        // Detaches the adapter so the RecyclerView stops holding it and its rows, then clears
        // Glide's in-memory cache before the fragment finishes destroying.
        binding.commentsListView.adapter = null
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions are set up first so that the initial text set in setUpUi and the refresh
        // below are observed. Until setUpUi attaches the adapter, getAdapter returns null and the
        // handlers skip their submits.
        setUpViewModel()
        setUpUi()
        setEditText()
        setInitialKeyboardVisibility()
        // Falls back to 100 when no positive inset is stored. For example, an insetBottom of 0
        // gives 100, and 48 gives 48.
        val bottomSafeArea = if (viewModel.preferencesInteractor.insetBottom > 0) {
            viewModel.preferencesInteractor.insetBottom
        } else {
            100
        }
        // A missing arguments bundle or key means the sheet does not start full screen;
        // newInstanceFromDeeplink stores true by default.
        setBottomsheetBehavior(
            binding.rootLayout,
            bottomSafeArea,
            arguments?.getBoolean(START_IN_FULL_SCREEN, false) ?: false
        )
        // Every new view bypasses the cache. refresh itself does nothing but stop the spinner if a
        // delete is pending.
        refresh(NetworkPolicy.Network)
        setIconComment()
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        changeCommentIconColor()
    }

    private fun changeCommentIconColor() {
        // This watcher is added in onResume, after setEditText's watcher from onViewCreated, so it
        // sits later in the listener list. Both watchers run on every edit.
        commentIconWatcher?.let { binding.textComment.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.textComment.setTextAppearance(R.style.BodyText)
                setIconComment()
                var text = s.toString()
                // Uppercases the first character using the default locale, so "hello" becomes
                // "Hello". The setText call re-enters the watchers, but on that pass the first
                // character is no longer lowercase, so the rewrite does not repeat.
                if (text.isNotEmpty() && text[0].isLowerCase()) {
                    text = text.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    binding.textComment.setText(text)
                    // setText moves the cursor to the start, so the selection is put back at the
                    // end of the text.
                    binding.textComment.setSelection(text.length)
                }
                // Comments are limited to 280 characters; longer text is cropped
                if (text.length > 280) {
                    (activity as? BaseActivity)?.showWarning(getString(R.string.message_cropped))
                    // The inclusive range 0..279 keeps 280 characters, so pasting 300 characters
                    // leaves 280 and shows the cropped warning once. This setText re-enters the
                    // watchers with the shorter text.
                    text = text.slice(0..279)
                    binding.textComment.setText(text)
                    binding.textComment.setSelection(text.length)
                }
            }


            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        commentIconWatcher = watcher
        binding.textComment.addTextChangedListener(watcher)

    }

    private fun setEditText() {
        // IME_ACTION_DONE is what the editor-action listener in setUpUi checks before posting.
        binding.textComment.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.textComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.textComment.setTextAppearance(R.style.TitleMedium)
                // Despite the name, this holds the whole text, not a single character.
                val char = s.toString()
                val textStr = binding.textComment.text.toString()
                // Whenever the text contains the lineEmpty string resource, mention mode is
                // switched off and the comment list is shown again.
                if (textStr.contains(getString(R.string.lineEmpty))) {
                    viewModel.setSearchModeMention(false)
                    showComments()
                }
                // The threshold counts the whole text. "@a" (2 characters) leads to a check of the
                // current word for a mention, while a lone "@" stops any search and hides the
                // mention list.
                if (char.length >= 2) {
                    setSearchModeMentionIfExist()
                } else {
                    viewModel.stopSearchIfAny()
                    viewModel.setSearchModeMention(false)
                    hideMentionsShowComments()
                }

                binding.textComment.setTextColor(Color.parseColor("#050214"))
                // Every UnderlineSpan is stripped from the edited text, so none survives an edit.
                s?.getSpans(0, s.length, UnderlineSpan::class.java)?.let { underlineSpans ->
                    for (span in underlineSpans) {
                        s.removeSpan(span)
                    }
                }
                onCommentTextChanged?.let {
                    if (!isReplying) {
                        it(char)
                    }
                }
                // A null list leaves the shared manager holding whatever it held before.
                val mentionData = viewModel.mentionHashtagState.stateCurrentValue.mentionsDetailsList
                mentionData?.let {
                    dataShareViewModel.setData(it)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })
    }

    private fun setUpUi() {
        // setUpUi runs before setEditText registers its watcher, so this setText triggers no
        // mention check. The check below repeats the watcher's rule of at least 2 characters by
        // hand.
        val startingCommentText: String = arguments?.getString(INITIAL_COMMENT_TEXT) ?: ""
        binding.textComment.setText(startingCommentText)

        if (startingCommentText.length >= 2) {
            setSearchModeMentionIfExist()
        } else {
            viewModel.stopSearchIfAny()
            viewModel.setSearchModeMention(false)
        }

        val postId = arguments?.getString(POST_ID) ?: ""
        val creatorUserId = arguments?.getString(CREATOR_USER_ID) ?: ""

        // Only the mention-selected callback does anything; the other three lambdas passed to the
        // screen are no-ops.
        binding.mentionCompose.setUpComposeFromBinding {
            HashtagOrMentionScreen(
                viewModel,
                HashTagNoOp,
                MentionSelectedAction(this@CommentsBottomSheet),
                {}
            )
        }

        // The post id is handed to the view model before the adapter is built and before the first
        // refresh in onViewCreated.
        viewModel.setId(postId)
        // The adapter receives this fragment as ICommentUi. Its other callbacks route next-level
        // loading to viewModel.getViewModelScope, and route retry and failed-comment removal to
        // the private helpers below.
        val adapter = CommentsAdapter(
            scrollListener = this,
            postID = postId,
            myProfileId = viewModel.profileId,
            viewModelScopeAction = { action ->
                viewModel.getViewModelScope(action)
            },
            retryUploadComment = { comment ->
                retryUploadComment(comment)
            },
            deleteFailedComment = { commentId, level, replyId ->
                deleteFailedComment(commentId, level, replyId)
            },
            postCreatorId = creatorUserId,
            onReplyButtonClick = {
                onReplyButtonClick()
            })

        binding.commentsListView.adapter = adapter
        binding.commentsListView.layoutManager = LinearLayoutManager(requireActivity())
        // Nested scrolling is turned off for the comment list and on for the mention view.
        binding.commentsListView.isNestedScrollingEnabled = false
        binding.mentionCompose.isNestedScrollingEnabled = true
        // Pull-to-refresh always goes to the network, like the initial load.
        binding.commentsRefresher.setOnRefreshListener {
            refresh(NetworkPolicy.Network)
        }

        // All three send targets run the same steps. The text is captured before the box is
        // cleared, because setText("") fires the watchers. Blank text only clears the box. The
        // username check can stop everything, in which case the text stays in the box.
        binding.commentIconLayout.setOnClickListener {
            checkIfUserCanComment {
                val text = binding.textComment.text.toString()
                binding.textComment.setText("")
                if (text.isNotBlank()) {
                    showComments()
                    viewModel.postComment(text)
                    revertCommentTextArea()
                }
            }
        }

        binding.commentSendLayout.setOnClickListener {
            checkIfUserCanComment {
                val text = binding.textComment.text.toString()
                binding.textComment.setText("")
                if (text.isNotBlank()) {
                    showComments()
                    viewModel.postComment(text)
                    revertCommentTextArea()
                }
            }
        }


        // Unlike the icon and send buttons, this area ignores taps until the current state reports
        // haveCommentsLoaded.
        binding.postCommentArea.setSafeOnClickListener {
            if (viewModel.state.stateCurrentValue.haveCommentsLoaded) {
                checkIfUserCanComment {
                    val text = binding.textComment.text.toString()
                    binding.textComment.setText("")
                    if (text.isNotBlank()) {
                        showComments()
                        viewModel.postComment(text)
                        revertCommentTextArea()
                    }
                }
            }
        }

        // Tapping the empty container hides the keyboard and restores the default hint through
        // revertCommentTextArea.
        binding.rootLayout.setSafeOnClickListener {
            revertCommentTextArea()
        }

        // Every touch on the container is turned into a click, so the listener above runs even for
        // touches that would not normally produce a click.
        binding.rootLayout.setOnTouchListener { view: View, _: MotionEvent? ->
            view.performClick()
        }

        // Returns false so the RecyclerView still scrolls and its rows still get the touch;
        // ACTION_UP alone produces the click that reverts the text area.
        binding.commentsListView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            false
        }

        binding.commentsListView.setSafeOnClickListener {
            revertCommentTextArea()
        }

        // Returns true only for the Done action, so other editor actions fall through to default
        // handling. The non-empty and non-blank checks together amount to isNotBlank.
        binding.textComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = binding.textComment.text.toString()
                binding.textComment.setText("")
                if (text.isNotEmpty() && !text.isBlank()) {
                    showComments()
                    viewModel.postComment(text)
                    revertCommentTextArea()
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Runs commentPosted only when the current profile has a non-empty username; a null data or
     * username counts as empty and shows a toast instead. The cast assumes myProfile currently
     * holds a Resource.
     */
    private fun checkIfUserCanComment(commentPosted: () -> Unit) {
        val username =
            (viewModel.myProfile.value as Resource<UserProfile>).data?.username.orEmpty()
        if (username.isEmpty()) {
            showTopToast(false, getString(R.string.no_username_for_comment))
        } else {
            commentPosted()
        }
    }

    /**
     * Uses the same list-removal call as snackbarShowUp, working on the adapter's current list;
     * pendingCommentId identifies the entry that never reached the server.
     */
    private fun deleteFailedComment(commentId: String, level: Int, pendingCommentId: String?) {
        viewModel.removeDeletedCommentFromList(
            getAdapterCurrentList(),
            commentId,
            level,
            pendingCommentId
        )
    }

    /**
     * Empty, load-more and loaded events all show the mention list. Any other event hides it,
     * unless mention search mode is still on.
     */
    private fun setUpViewModelMention() {
        viewModel.mentionHashtagState.subscribeToState(this) {
            when (it.eventName) {
                MentionHashtagStateEvents.IsEmptyMention -> {
                    showMentionList()
                }

                MentionHashtagStateEvents.LoadMoreMention -> {
                    showMentionList()
                }

                MentionHashtagStateEvents.ItemsLoadedMention -> {
                    showMentionList()
                }

                else -> {
                    if (!viewModel.searchModeMention) {
                        hideMentionsShowComments()
                    }
                }
            }
        }
    }

    private fun setUpViewModel() {
        // A missing FEED_CACHE argument passes an empty string, which is also what
        // newInstanceFromDeeplink leads to.
        viewModel.setTypeOfCache(arguments?.getString(FEED_CACHE) ?: "")
        viewModel.myProfile.subscribeToStateG(this) {
            // Every profile emission with data re-checks the username; an empty one installs the
            // touch interceptor on the text box.
            it.data?.let { profile -> showCantCommnetToash(profile) }
        }
        setUpViewModelMention()
        setUpViewModelComments()
    }

    private fun setUpViewModelComments() {
        /**
         * Comments subscription
         */
        viewModel.state.stateFlow.subscribeToStateG(this) { state ->
            when (state.eventName) {
                // Shows report and delete options. The delete option is told whether the post's
                // creator is the current influencer. The event is reset to None after showing, so
                // a re-emitted state does not open a second sheet.
                CommentEvents.OpenReportOrDeleteBottomsheet -> {
                    val creatorOfPostReportDeleteBS = CommentOptionsBottomSheet()
                    creatorOfPostReportDeleteBS.setActionReport(ReportCommentAction(this@CommentsBottomSheet))
                    creatorOfPostReportDeleteBS.setDeleteAction({
                        snackbarShowUp(
                            state,
                            false
                        )
                    }, (state.postCreatorId == viewModel.preferencesInteractor.influencerId))

                    creatorOfPostReportDeleteBS.show(
                        parentFragmentManager,
                        DELETE_OTHER_COMMENT_AS_CREATOR_OF_POST_TAG
                    )
                    viewModel.setEventToNone()
                }

                CommentEvents.OpenDeleteBottomSheet -> {
                    // Resets the event before showing the sheet. Confirming the delete goes
                    // through snackbarShowUp with deleteMyComment set to true.
                    viewModel.setEventToNone()
                    showBottomSheet(DeleteCommentBottomSheet(ShowSnackbarAction(this@CommentsBottomSheet, state)), DELETE_COMMENT_TAG)
                }

                CommentEvents.UpdateViewList -> {
                    val handler = getAdapter()
                    // Converting to a Set and back drops equal duplicates while keeping first-seen
                    // order, so [a, b, a] becomes [a, b]. The callback runs after the diff is
                    // applied.
                    handler?.submitList(state.commentsToShow.toSet().toList()) {
                        // Reset the reply state once the replied comment is neither pending nor failed
                        if (state.repliedComment?.isPending() != true && state.repliedComment?.isFailed() != true) {
                            replyCommentPos = 0
                            viewModel.clearPostedComment()
                        }
                    }
                }

                CommentEvents.UpdateViewListButDontDelete -> {
                    val handler = getAdapter()
                    // Same de-duplication, but the reply state is kept, and commenting is
                    // re-enabled right after the submit.
                    handler?.submitList(state.commentsToShow.toSet().toList())
                    viewModel.commentingIsEnabled()
                }

                CommentEvents.RefreshDataInUi -> {
                    // The fresh page is handed to the view model rather than submitted here. The
                    // refresh spinner stops and the mention list is hidden.
                    viewModel.updateViewCommentList(state.comments)
                    hideMentionsShowComments()
                    binding.commentsRefresher.isRefreshing = false
                    // Runs on the list view's handler 100 ms later, giving the new list a chance
                    // to be applied before u1(0) is called.
                    binding.commentsListView.postDelayed({
                        binding.commentsListView.scrollToPosition(0)
                    }, 100)
                }

                CommentEvents.LoadMore -> {
                    hideMentionsShowComments()
                    // Appends the new page after the rows already shown, so 20 shown plus 10
                    // loaded gives 30 passed to the view model. Nothing is de-duplicated at this
                    // step.
                    val list = getAdapterCurrentList().toMutableList()
                    list.addAll(state.comments)
                    viewModel.updateViewCommentList(list)
                    binding.commentsRefresher.isRefreshing = false
                }

                CommentEvents.Error -> {
                    showTopToast(true, getString(R.string.error_getting_post))
                }

                CommentEvents.Loading -> {
                    // The spinner simply mirrors state.loading for this event.
                    binding.commentsRefresher.isRefreshing = state.loading
                }

                CommentEvents.SetDataCauseIsEmpty -> {
                    val handler = getAdapter()
                    // Submitted directly. Once the diff is applied, the keyboard rule runs again,
                    // so a sheet opened with the keyboard requested focuses the box after the
                    // first data arrives.
                    handler?.submitList(state.comments.toSet().toList()) {
                        setInitialKeyboardVisibility()
                    }
                    hideMentionsShowComments()
                    binding.commentsRefresher.isRefreshing = false
                }

                CommentEvents.LoadReplies -> {
                    // Passes a mutable copy of the adapter's list, so the adapter's own list is
                    // not changed here.
                    viewModel.addIncomingRepliesToCommentList(
                        getAdapterCurrentList().toMutableList(),
                        state
                    )
                }

                CommentEvents.CommentPosted -> {
                    viewModel.setEventToNone()
                    val list = getAdapterCurrentList().toMutableList()
                    // Removes the pending placeholder matching the pendingCommentId, then inserts
                    // the confirmed comment at index 0. A null commentToPost passes the list on
                    // unchanged.
                    state.commentToPost?.let { comment ->
                        viewModel.removePendingCommentFromList(list, comment.pendingCommentId)
                        list.add(0, comment)
                    }
                    viewModel.updateViewCommentList(list)
                    binding.commentsListView.postDelayed({
                        binding.commentsListView.scrollToPosition(0)
                    }, 100)
                }

                CommentEvents.ReplyCommentSent -> {
                    viewModel.setEventToNone()
                    // The event is cleared first; the view model then gets the current list
                    // together with the state that holds the reply.
                    viewModel.replyCommentToSent(getAdapterCurrentList(), state)
                }

                CommentEvents.ActionError -> {
                    // Only an error equal to BLOCK_CODE shows the unavailable-action message;
                    // every other value shows the generic one.
                    when (state.error) {
                        BLOCK_CODE -> showTopToast(true, getString(R.string.action_unavailable))
                        else -> showTopToast(true, getString(R.string.something_wrong))
                    }
                }

                CommentEvents.CommentPostedSuccess -> {
                    viewModel.commentingIsEnabled()
                }

                CommentEvents.AppealRestrictedPostSuccess -> {
                    viewModel.setEventToNone()
                    showTopToast(
                        false,
                        getString(R.string.appeal_sent)
                    )
                    // Marks only the appealed comment as restriction appealed in the current list,
                    // then submits the result; with no adapter attached, only the toast appears.
                    getAdapter()?.let { adapter ->
                        adapter.submitList(
                            viewModel.updateReportDecisionOfComment(
                                adapter.currentList,
                                state.appealedCommentId,
                                ReportDecision.RestrictionAppealed
                            )
                        )
                    }
                }

                CommentEvents.AppealRejectedPostSuccess -> {
                    viewModel.setEventToNone()
                    showTopToast(
                        false,
                        getString(R.string.appeal_sent)
                    )
                    // Same as the restricted case, but changes the moderation decision to
                    // rejection appealed.
                    getAdapter()?.let { adapter ->
                        adapter.submitList(
                            viewModel.updateModerationDecisionOfComment(
                                adapter.currentList,
                                state.appealedCommentId,
                                ModerationDecision.RejectionAppealed
                            )
                        )
                    }
                }

                CommentEvents.AppealPostError -> {
                    viewModel.setEventToNone()
                    showTopToast(
                        true,
                        getString(R.string.request_error)
                    )
                }

                else -> {}
            }
        }

    }

    /**
     * Opens the keyboard only when KEYBOARD_VISIBILITY is true. A missing key or a deeplink
     * instance, which never stores it, leaves the keyboard closed.
     */
    private fun setInitialKeyboardVisibility() {
        // Opens the keyboard after a short delay when the caller asked for it
        if (arguments?.getBoolean(KEYBOARD_VISIBILITY, false) == true) {
            CoroutineScope(Dispatchers.Main).launch {
                // Waits 250 ms on the main dispatcher, then focuses the box with the cursor at the
                // end and shows the keyboard.
                delay(250)

                binding.textComment.requestFocus()
                binding.textComment.setSelection(binding.textComment.text.length)
                showKeyboard()
            }
        }

    }

    private fun setIconComment() {
        // Whitespace-only text counts as empty, so "   " keeps the gray icon; any visible
        // character switches to the ocean icon.
        if (binding.textComment.text.toString().trim().isNotEmpty()) {
            binding.commentIcon.setBackgroundResource(R.drawable.ic_comment_icon_ocean)
        } else {
            binding.commentIcon.setBackgroundResource(R.drawable.ic_comment_icon_gray)
        }
    }

    /**
     * ICommentUi implementation
     */

    override fun fetchCommentReplies(
        commentId: String,
        level: Int,
        amountToGet: Int,
        amountToShow: Int,
        pendingCommentId: String?
    ) {
        // Forwards the paging counts unchanged; the replies come back later as a LoadReplies
        // event, which merges them into the list.
        viewModel.getReplies(
            commentId,
            level,
            amountToGet,
            amountToShow,
            pendingCommentId
        )
    }

    /**
     * Like and unlike both hand the view model the adapter's current list together with the
     * comment id and level.
     */
    override fun triggerLikeCall(commendId: String, level: Int, pendingCommentId: String?) {
        viewModel.likeComment(
            currentList = getAdapterCurrentList(),
            commentId = commendId,
            levelOfComment = level
        )
    }

    override fun triggerUnlikeCall(commendId: String, level: Int, pendingCommentId: String?) {
        viewModel.unlikeComment(
            currentList = getAdapterCurrentList(),
            commentId = commendId,
            levelOfComment = level
        )
    }

    override fun deleteComment(commentId: String, parentId: String?, level: Int, grandParentId: String?) {
        // A reply is removed from its parent's replies, so the parent comment's id goes along.
        viewModel.commentToBeDeleted(
            commentId,
            null,
            level,
            parentId
        )
    }

    override fun goToProfile(profileId: String, level: Int) {
        // The level is stored as visitingPosition before the profile screen is opened.
        addProfileShowPositionForFavouriteList(profileId, level)
    }


    override fun reportOrDeleteCommentId(
        commentId: String,
        creatorId: String?,
        currentUserIdOfComment: String,
        replyId: String?,
        level: Int,
        postId: String?
    ) {
        // Hides the keyboard before the view model records the target. A null creatorId is stored
        // as an empty post creator id.
        hideKeyboard()
        viewModel.commentToBeDeletedByPostCreatorUser(
            commentId = commentId,
            parentCommentIdOfDeletedReply = replyId,
            levelOfComment = level,
            postId = postId,
            postCreatorId = creatorId.orEmpty(),
            currentUserIdOfComment = currentUserIdOfComment
        )
    }

    override fun replyComment(
        commentId: String,
        replyCommentPos: Int,
        influencerId: String,
        level: Int,
        commentReplyId: String?,
        username: String
    ) {
        // Stores the row position, sets the hint to name the user being answered, focuses the box
        // with the cursor at the end and opens the keyboard.
        this.replyCommentPos = replyCommentPos
        viewModel.setCommentToReply(commentId, influencerId, level, commentReplyId)
        binding.textComment.setHint(getString(R.string.write_your_reply, username))
        binding.textComment.requestFocus()
        binding.textComment.setSelection(binding.textComment.text.length)
        showKeyboard()
        // Only a reply with no commentReplyId calls u1 on the list view 100 ms later with the
        // stored position.
        if (commentReplyId == null) {
            binding.commentsListView.postDelayed({
                binding.commentsListView.scrollToPosition(replyCommentPos)
            }, 100)
        }
    }

    override fun appealModeratedContent(id: String, isPostContent: Boolean) {
        viewModel.appeal(id, isPostContent)
    }

    override fun deleteModeratedContent(
        id: String,
        replyId: String,
        effectiveIdRalreRix: String
    ) {
        // Always deletes as a level 1 comment with no creator or reply id, using id as the comment
        // id.
        viewModel.commentToBeDeleted(
            commentId = id,
            commentText = null,
            levelOfComment = 1,
            parentCommentIdOfDeletedReply = null
        )

    }

    override fun goToTermsAndConditions() {
        // Opens the terms page with ACTION_VIEW, so whichever app handles web links shows it.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.company.example/terms-of-use")
        )
        startActivity(intent)
    }

    override fun goToReaction(profileId: String) {
        goToReactionsFromFavouriteList(profileId)
    }

    internal fun onMentionSelected(mention: MentionRow) {
        try {
            // Checks the current length plus the username length against 280. For example, 270 + 9
            // = 279 inserts the mention, while 270 + 10 = 280 shows the limit toast. A null
            // username counts as 0.
            if (binding.textComment.text.toString().length + (mention.username?.length ?: 0) < 280) {
                val initIndex: Int = viewModel.mentionStart
                // Replaces the text from mentionStart to the stored mentionEnd with "@username "
                // (trailing space included), then records the mention id and name and leaves
                // search mode.
                binding.textComment.setStringWithStartEndRanges(
                    initIndex,
                    viewModel.mentionHashtagState.stateCurrentValue.mentionEnd,
                    "@${mention.username} "
                )
                hideMentionList()
                viewModel.setMentionId(mention.id ?: "", mention.username ?: "")
                setSearchModeMention(false)
            } else {
                showTopToast(true, getString(R.string.character_limit))
            }
        } catch (e: Exception) {
            // Any exception during insertion is logged and swallowed, so the text box keeps
            // whatever state it had reached.
            Timber.e("exception ${e.message} ")
        }
    }

    private fun setSearchMode(textWord: String?, setValue: (Boolean) -> Unit, searchMethod: () -> Unit) {
        if (binding.textComment.text.toString().contains(textWord ?: "")) {
            val currentWord = textWord ?: ""
            if (currentWord.contains(" ") || (textWord ?: "").contains("\n")) {
                setValue.invoke(false)
            } else if (textWord != null && !textWord.isBlank()) {
                setValue.invoke(true)
                viewModel.stopSearchIfAny()
                searchMethod.invoke()
            } else {
                setValue.invoke(false)
            }

        } else {
            setValue.invoke(false)
        }
    }

    private fun setSearchModeMention(isSearchMode: Boolean) {
        viewModel.setSearchModeMention(isSearchMode)
        if (isSearchMode) {
            hideCommentsShowMentions()
        } else {
            hideMentionsShowComments()
        }
    }

    private fun setSearchModeMentionIfExist() {
        // The triple's first value is the current word matching the mention pattern; searchMention
        // also reads its second and third values as the word's range.
        val currentWord = binding.textComment.getCurrentWord(ValidationRegex.MENTION)
        setSearchMode(currentWord.first, { setSearchModeMention(it) }, { searchMention() })

    }

    private fun searchMention() {
        // Re-checks search mode because setSearchMode has just set it. The old search is cancelled
        // and the range cleared before the new start and end are stored for onMentionSelected.
        if (viewModel.searchModeMention) {
            viewModel.cancelSearch()
            viewModel.setMentionRange(null)
            val currentWordData = binding.textComment.getCurrentWord(ValidationRegex.MENTION)
            val word = currentWordData.first
            viewModel.setMentionStart(currentWordData.second)
            viewModel.setMentionEnd(currentWordData.third)
            hideCommentsShowMentions()
            viewModel.stopSearchIfAny()
            // drop(1) removes the leading "@", so "@ann" searches for "ann".
            viewModel.searchMention(word.drop(1))
        } else {
            hideMentionsShowComments()
        }
    }

    private fun revertCommentTextArea() {
        // Focus is requested before the keyboard is hidden. Then the default hint returns and
        // clearPostedComment runs, the same reset the UpdateViewList handler applies after a
        // reply.
        binding.textComment.requestFocus()
        hideKeyboard()
        binding.textComment.hint = getString(R.string.write_comment)
        viewModel.clearPostedComment()
    }

    private fun onReplyButtonClick() {
        // setText("") fires the watchers while isReplying is still false, so a registered callback
        // receives "" once before it is muted.
        binding.textComment.setText("")
        isReplying = true
    }

    fun registerOnCommentTextChanged(onCommentTextChanged: ((String) -> Unit)?) {
        this.onCommentTextChanged = onCommentTextChanged
    }

    override fun onScrolledToEnd() {
        // While mentions are shown, reaching the end pages the mention search; otherwise it asks
        // the view model for more comments.
        if (viewModel.searchModeMention) {
            viewModel.scrolledToSearchItemsEndMention()
        } else {
            viewModel.onEvent(
                CommentEvents.LoadMore
            )
        }
    }

    override fun hideReplies(commentId: String, pendingCommentId: String?, level: Int) {
        viewModel.hideReplies(
            listItemsShowing = getAdapterCurrentList().toMutableList(),
            commentId = commentId,
            parentCommentId = pendingCommentId,
            levelOfComment = level
        )
    }

    override fun hideBlueComment() {
        viewModel.hideBlueComment(getAdapterCurrentList())
    }

    private fun showKeyboard() {
        (activity as? BaseActivity)?.showKeyBoard(binding.textComment)
    }

    internal fun showComments() {
        hideMentionsShowComments()
    }

    private fun hideMentionsShowComments() {
        hideMentionList()
        binding.commentsRefresher.show()
    }

    private fun hideCommentsShowMentions() {
        binding.commentsRefresher.hide()
        showMentionList()
    }

    private fun refresh(networkPolicy: NetworkPolicy = NetworkPolicy.Cache) {
        // While the current event is CommentToDelete, nothing is requested and the spinner is
        // turned off.
        if (
            (viewModel.state.stateCurrentValue.eventName !is CommentEvents.CommentToDelete)
        ) {
            binding.commentsRefresher.isRefreshing = true
            val commentId: String = arguments?.getString(COMMENT_ID) ?: ""
            // A non-empty COMMENT_ID loads the list together with that single comment; otherwise
            // it is a plain refresh. Both use the given policy, and every call in this class
            // passes Network.
            if (commentId.isNotEmpty()) {
                viewModel.onEvent(CommentEvents.LoadCommentsAndSingleComment(commentId, networkPolicy))

            } else {
                viewModel.onEvent(CommentEvents.RefreshData(networkPolicy))
            }

        } else {
            binding.commentsRefresher.isRefreshing = false
        }

    }

    internal fun hideKeyboard() {
        (activity as? BaseActivity)?.hideKeyboard()
    }

    /**
     * Returns null before setUpUi attaches the adapter and after onDestroy clears it;
     * getAdapterCurrentList then yields an empty list, so handlers still work on empty input.
     */
    private fun getAdapter() = binding.commentsListView.adapter as? CommentsAdapter

    private fun getAdapterCurrentList(): List<Comment> = getAdapter()?.currentList ?: listOf()

    private fun addProfileShowPositionForFavouriteList(profileId: String, visitingPosition: Int) {
        this.visitingPosition = visitingPosition
        // Does nothing when the fragment has no context or getProfileIntent yields null.
        val intent = context?.getProfileIntent(profileId)
        intent?.let {
            startActivity(it)
        }
    }

    private fun goToReactionsFromFavouriteList(commentId: String) {
        // The literal "CommentLikeContent" is passed as the content type, with the comment id as
        // its key.
        startActivity(
            LikeReactions.newInstance(
                commentId, "CommentLikeContent", requireContext()
            )
        )
    }

    fun showTopToast(isError: Boolean, message: String) {
        (activity as? BaseActivity)?.showTopToast(isError, message)
    }

    override fun showModerationBottomSheet(
        commentId: String,
        isPostContent: Boolean,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision
    ) {
        // Creator and post ids are left empty because the content is a comment. Registering this
        // fragment through a WeakReference keeps the sheet from holding it alive.
        showBottomSheet(
            ModerationBottomSheet.newInstance(
                postId = commentId,
                effectiveId = "",
                replyId = "",
                hasAlreadyAppealed = isPostContent,
                rejectedReason = RejectedReason.Comment,
                moderationDecisionStatus = moderationDecision,
                reportDecision = reportDecision,
                isRalreRix = false
            ).also { sheet ->
                sheet.registerModeratedFeedImplementer(WeakReference(this))
            },
            "ModerationBottomSheet in Comments"
        )
    }

    fun showBottomSheet(bottomSheet: BaseBottomSheetDialogFragment, tag: String) {
        // Shown on the activity's fragment manager; when the fragment is detached and activity is
        // null, nothing is shown.
        activity?.supportFragmentManager?.let {
            bottomSheet.showBottomSheet(it, tag)
        }
    }

    fun onSocketNotificationReceived(notification: DomainLiveNotification) {
        // Four event names are handled and any other is ignored. The first three rewrite one
        // comment's decision in the current list, and the fourth asks the view model to remove the
        // comment.
        when (notification.eventName) {
            "CreatorsContentCommentMachineRejected" -> {
                getAdapter()?.let { adapter ->
                    adapter.submitList(
                        viewModel.updateModerationDecisionOfComment(
                            adapter.currentList,
                            notification.data.commentId,
                            notification.data.moderationDecision
                        )
                    )
                }
            }

            "CreatorsContentCommentRestricted" -> {
                updateListBasedOnReportDecision(
                    ReportDecision.Restricted,
                    notification.data.commentId,
                )
            }

            "CreatorsContentCommentRestored" -> {
                updateListBasedOnReportDecision(
                    ReportDecision.Restored,
                    notification.data.commentId,
                )
            }

            "ModeratorCreatorsContentCommentRemoved" -> {
                viewModel.removeCommentAction(
                    notification.data.commentId
                )
            }
        }
    }

    fun updateListBasedOnReportDecision(reportDecision: ReportDecision, commentId: String) {
        // Resubmits the current list with only the matching comment's report decision changed;
        // with no adapter attached, nothing happens.
        getAdapter()?.let { adapter ->
            adapter.submitList(
                viewModel.updateReportDecisionOfComment(
                    adapter.currentList,
                    commentId,
                    reportDecision,
                )
            )
        }
    }

    private fun showMentionList() {
        binding.mentionCompose.show()
    }

    private fun hideMentionList() {
        binding.mentionCompose.hide()
    }

    private fun showCantCommnetToash(profile: UserProfile) {
        // Installed only for a profile with an empty username. ACTION_UP is consumed with a toast,
        // while other actions return false and pass through.
        if (profile.username.isEmpty()) {
            binding.textComment.setOnTouchListener { _, event ->
                if (event!!.action == MotionEvent.ACTION_UP) {
                    showTopToast(false, getString(R.string.no_username_for_comment))
                    true
                } else {
                    false
                }
            }
        }
    }

    companion object {
        /**
         * Fragment tags for the sheets shown from the comment event handlers.
         */
        private const val DELETE_OTHER_COMMENT_AS_CREATOR_OF_POST_TAG =
            "Other Comment To Delete"
        private const val REPORT_COMMENT_TAG = "Comment To Report"

        private const val DELETE_COMMENT_TAG = "Comment To Delete"

        const val TAG = "CommentsBottomSheet"
        /**
         * Argument keys read back from the bundle in onViewCreated, setUpUi, setUpViewModel and
         * refresh.
         */
        private const val COMMENT_ID = "COMMENT_ID"
        private const val KEYBOARD_VISIBILITY = "keyboard_visibility"
        private const val POST_ID = "POST_ID"
        private const val CREATOR_USER_ID = "CREATOR_USER_ID"
        private const val FEED_CACHE = "feed_cache"
        private const val START_IN_FULL_SCREEN = "START_IN_FULL_SCREEN"
        private const val INITIAL_COMMENT_TEXT = "INITIAL_COMMENT_TEXT"
        private const val SNACKBAR_UNDO = 1
        private const val SNACKBAR_DISMISSED = 2
        /**
         * Compared with state.error in the ActionError handler.
         */
        const val BLOCK_CODE = 423


        @JvmStatic
        fun newInstance(
            postId: String,
            showKeyboard: Boolean,
            typeOfCache: String,
            commentId: String,
            startInFullScreen: Boolean = false,
            creatorUserId: String,
            initialCommentText: String = ""
        ): CommentsBottomSheet {
            // Stores every argument, including keyboard visibility and feed cache, so all the
            // readers find explicit values.
            return CommentsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(POST_ID, postId)
                    putBoolean(KEYBOARD_VISIBILITY, showKeyboard)
                    putString(FEED_CACHE, typeOfCache)
                    putString(CREATOR_USER_ID, creatorUserId)
                    putString(COMMENT_ID, commentId)
                    putBoolean(START_IN_FULL_SCREEN, startInFullScreen)
                    putString(INITIAL_COMMENT_TEXT, initialCommentText)
                }
            }
        }

        @JvmStatic
        fun newInstanceFromDeeplink(
            postId: String,
            commentId: String,
            startInFullScreen: Boolean = true,
            creatorUserId: String
        ): CommentsBottomSheet {
            // Stores no keyboard, feed cache or initial text, so those read back as false or an
            // empty string; full screen defaults to true here.
            return CommentsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(POST_ID, postId)
                    putString(COMMENT_ID, commentId)
                    putString(CREATOR_USER_ID, creatorUserId)
                    putBoolean(START_IN_FULL_SCREEN, startInFullScreen)
                }
            }
        }


    }

    private fun retryUploadComment(comment: Comment) {
        // The comment object from the adapter row is handed to the view model as it is.
        viewModel.retryPostComment(comment)
    }

    internal fun snackbarShowUp(state: CommentsUiState, deleteMyComment: Boolean) {
        // Snapshot taken before removal, so undo can restore exactly this list.
        val oldComments = getAdapterCurrentList()

        // True only when the deleted comment is the last row. For example, deleting c from [a, b,
        // c] gives true, and an empty list gives false.
        val isTheLastCommentRemoved =
            oldComments.isNotEmpty() &&
                    oldComments.last().commentId == state.commentIdToDelete
        viewModel.removeDeletedCommentFromList(
            getAdapterCurrentList(),
            state.commentIdToDelete,
            state.levelOfComment,
            state.parentCommentId
        )
        // setDuration(2000) below replaces the duration given here, so the snackbar shows for 2000
        // ms.
        val snackBarComment = Snackbar.make(
            binding.root,
            getString(R.string.comments_was_deleted),
            -2
        )
            .setAction(getString(R.string.tap_to_undo)) {
                // Undo resubmits the snapshot through the view model. When the last row had been
                // removed, u1(0) is also called 100 ms later.
                viewModel.updateViewCommentList(oldComments)
                if (isTheLastCommentRemoved) {
                    binding.commentsListView.postDelayed({
                        binding.commentsListView.scrollToPosition(0)
                    }, 100)
                }
            }
            .setDuration(2000)
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // The deletion is only committed when the snackbar goes away without undo or swipe
                    if (event == SNACKBAR_DISMISSED ||
                        event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL ||
                        event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE
                    ) {
                        viewModel.onEvent(
                            CommentEvents.CommentToDelete(
                                state.commentIdToDelete,
                                deleteMyComment
                            )
                        )
                    }
                }
            })
        val view: View = snackBarComment.view
        // Raised one unit above the bottom sheet view, or to 51 when that view is null, so the
        // snackbar draws over the sheet.
        view.elevation = (bottomsheetView?.elevation ?: 50f) + 1f
        snackBarComment.show()
    }

    override fun showHasAlreadyAppealedToast() {
        // Called back from the moderation flow when the comment has already been appealed.
        showTopToast(true, getString(R.string.already_appealed))
    }
}
