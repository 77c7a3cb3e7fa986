/*
 * Shows one flow post together with its chain of parent posts and its replies, and lets the user
 * post a reply to it. onCreate wires things up in a fixed order: it sets the binding, loads the
 * shared Koin module, registers result launchers, then passes the intent ids and the parent list
 * handed over by the previous screen to SingleRalreRixViewModel. Two state flows from that view
 * model are collected in Compose and routed to handler functions, and each handler resets the
 * event once it has run. Reply text goes to UploadViewModel, whose upload state is observed
 * separately to insert temporary replies and show toasts. Typing in the comment box drives mention
 * and hashtag search, and moderation callbacks and live notifications update post decisions in the
 * view model.
 */
package com.selvatec.features.singleRalreRix

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.RalreRixUiDelegationImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.composable.hashtagMention.HashtagOrMentionScreen
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.data.domain.MentionRow
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.backgroundTaskMainWithDelay
import com.selvatec.android.extension.getCurrentWord
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.insertEmoji
import com.selvatec.android.extension.nullable
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setStringWithStartEndRanges
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.socket.domain.SocketTypesEnum
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.components.composeComponents.evdaVo.FlowsPostsListComposable
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet.IFailedRalreRixActions
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.IModeratedPostImplementer
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.ModerationBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.features.databinding.SingleRalreRixActivityBinding
import di.singleRalreRixModule
import app.ralrerix.RalreRixDetailEvent
import app.ralrerix.SingleRalreRixState
import app.ralrerix.SingleRalreRixViewModel
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named

/**
 * Feed actions such as actOnEvent and register come from RalreRixUiDelegationImpl through
 * interface delegation. The activity itself answers failed-upload callbacks (retry or delete a
 * temporary reply) and moderation-sheet callbacks (appeal, delete, terms).
 */
class SingleRalreRixActivity : BaseActivity(), IRalreRixUiDelegation by RalreRixUiDelegationImpl(),
    IFailedRalreRixActions, IModeratedPostImplementer {

    companion object {
        // Open screens share one Koin module, loaded by the first and unloaded by the last
        private var activeInstanceCount = 0

        /**
         * Builds the launch intent for this screen. When effectiveId is empty the plain id is
         * stored under both keys, so createIntent(ctx, "a", "") puts "a" in EFFECTIVE_ID and in
         * FLOW_ID.
         */
        fun createIntent(context: Context, id: String, effectiveId: String): Intent =
            Intent(context, SingleRalreRixActivity::class.java).apply {
                putExtra(
                    "EFFECTIVE_ID",
                    effectiveId.ifEmpty { id },
                )
                putExtra("FLOW_ID", id)
            }
    }

    /**
     * All binding reads and writes go through this delegate, so binding must be assigned in
     * onCreate before any other member touches it.
     */
    private val bindingDelegate: ResettableReference<SingleRalreRixActivityBinding> =
        ResettableReference(getRef())
    private var binding by bindingDelegate
    /**
     * The three launchers are nullable so onDestroy can drop them; callers use them through safe
     * calls, which makes a launch after destruction do nothing.
     */
    private var ralreRixDetailsLauncher: ActivityResultLauncher<Intent>? = null
    private var editRalreRixLauncher: ActivityResultLauncher<Intent>? = null
    private var transitionLauncher: ActivityResultLauncher<Intent>? = null

    private val singleFlowViewModel: SingleRalreRixViewModel by viewModel()

    private val uploadViewModel: UploadViewModel by viewModel()

    /**
     * Carries the parent chain from one instance of this screen to the next: it is written just
     * before a nested post is opened and read-and-cleared in loadIntentData.
     */
    private val singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>> by inject(
        named(SharedDataName.SingleFlowAndParentList),
    )

    private val replyToFlowShareManager: SharedDataManager<List<RalreRixDomain>> by inject(named(SharedDataName.ReplyToRalreRixData))

    /**
     * Receives the currently shown post every time the screen pauses.
     */
    private val singleFlowShareManager: SharedDataManager<RalreRixDomain> by inject(named(SharedDataName.SingleFlow))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding has to be inflated before registerTopToast, register and setupUi use it, and
        // the launchers are registered here because result launchers must be registered before the
        // activity is started.
        super.onCreate(savedInstanceState)
        binding = SingleRalreRixActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each creation increments the counter, and onDestroy decrements it. The module is
        // unloaded only when the counter drops back to zero.
        activeInstanceCount++
        loadKoinModules(singleRalreRixModule)
        // Whatever result the post detail screen returns, the transition animation is applied and
        // the reply feed is reloaded.
        ralreRixDetailsLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) {
                setTransitionAnimation()
                singleFlowViewModel.refreshFlowFeed()
            }
        editRalreRixLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) {
                // Whatever result the edit screen returns, the paused caption edit in
                // UploadViewModel continues.
                uploadViewModel.resumeRalreRixEditProcess()
            }

        transitionLauncher = createTransitionLauncher()

        this.registerTopToast(binding.root)

        // The post must be requested before register and setupUi so the Compose collectors see the
        // load it starts.
        loadIntentData()

        register(
            this,
            ralreRixDetailsLauncher,
            editRalreRixLauncher,
            singleFlowViewModel,
            singleFlowParentListShareManager,
            replyToFlowShareManager,
            supportFragmentManager,
            this,
        )

        setupUi()

        observeRalreRixState()
    }

    /**
     * Splits the handed-over parent list into a top parent and the remaining parents. For example,
     * [A, B, C] gives topParent A and parents [B, C], while no stored data gives a null topParent
     * and an empty list. Missing intent extras are passed as empty strings.
     */
    private fun loadIntentData() {
        val parents =
            singleFlowParentListShareManager.getAndClearData()?.toMutableList()
                ?: mutableListOf()
        val topParent = parents.firstOrNull()
        parents.removeFirstOrNull()
        singleFlowViewModel.setRalreRixData(
            intent.getStringExtra("FLOW_ID") ?: "",
            intent.getStringExtra("EFFECTIVE_ID") ?: "",
            topParent,
            parents,
        )
    }

    /**
     * The mention check runs first, so when both the current mention word and the current hashtag
     * word are non-blank, mention search wins. Only when neither matches are both search flags
     * cleared and the overlay hidden.
     */
    private fun updateSearchMode() {
        val mention = binding.textComment.getCurrentWord(ValidationRegex.MENTION).first
        val hashTag = binding.textComment.getCurrentWord(ValidationRegex.HASHTAG).first

        when {
            mention.isNotBlank() && binding.textComment.text.toString().contains(mention) -> {
                uploadViewModel.setSearchModeMention(true)
                searchMentionFromText()
                showMentionCompose()
            }

            hashTag.isNotBlank() && binding.textComment.text.toString().contains(hashTag) -> {
                uploadViewModel.setSearchModeHash(true)
                searchHashtagFromText()
                showMentionCompose()
            }

            else -> {
                uploadViewModel.setSearchModeMention(false)
                uploadViewModel.setSearchModeHash(false)
                hideMentionCompose()
            }
        }
    }

    override fun onPause() {
        // The current post is published here on every pause, not only on finish, so the shared
        // slot always holds the last post shown.
        singleFlowShareManager.setData(
            singleFlowViewModel.feedState.stateCurrentValue.singleRalreRix,
        )
        hideKeyboard()
        super.onPause()
    }

    /**
     * Sends a view-ended event for the main post and for each parent, matching the view-started
     * events sent when the post loads.
     */
    override fun onDestroy() {
        BehavioralAnalyticsEvent.trackRalreRixViewEnded(singleFlowViewModel.ralreRixDomain)

        singleFlowViewModel.ralreRixDomains.forEach {
            BehavioralAnalyticsEvent.trackRalreRixViewEnded(it)
        }
        ralreRixDetailsLauncher = null
        editRalreRixLauncher = null
        transitionLauncher = null
        // The counter is decremented before the comparison, so the last open instance sees zero
        // and unloads the shared module.
        if (--activeInstanceCount == 0) { unloadKoinModules(singleRalreRixModule) }
        super.onDestroy()
    }

    private fun focusCommentInput() {
        binding.textComment.requestFocus()
        showKeyBoard(binding.textComment)
    }

    private fun showMentionCompose() {
        binding.mentionComposeView.show()
    }

    private fun hideMentionCompose() {
        binding.mentionComposeView.hide()
    }

    private fun searchMentionFromText() {
        if (uploadViewModel.searchModeMention) {
            uploadViewModel.cancelSearch()
            uploadViewModel.stopSearchIfAny()
            uploadViewModel.resetMentionList()
            val (word, start, end) = binding.textComment.getCurrentWord(ValidationRegex.MENTION)
            uploadViewModel.setMentionStart(start)
            uploadViewModel.setMentionEnd(end)
            uploadViewModel.searchMention(word.drop(1))
        }
    }

    /**
     * Works like searchMentionFromText, but for hashtags: "#news" stores its range and searches
     * for "news".
     */
    private fun searchHashtagFromText() {
        if (uploadViewModel.searchModeHash) {
            uploadViewModel.cancelSearch()
            uploadViewModel.stopSearchIfAny()
            uploadViewModel.resetHashtagList()
            val (word, start, end) = binding.textComment.getCurrentWord(ValidationRegex.HASHTAG)
            uploadViewModel.setHashtagStart(start)
            uploadViewModel.setHashtagEnd(end)
            uploadViewModel.searchHashtag(word.drop(1))
        }
    }

    /**
     * Runs from a LaunchedEffect keyed on eventName, so it fires only when the event changes.
     * Calling resetState afterwards lets the same event fire again later.
     */
    private fun handleSingleRalreRixState(flowState: SingleRalreRixState) {
        when (flowState.eventName) {
            RalreRixDetailEvent.SingleRalreRixLoaded -> {
                // With no post loaded the reply bar stays hidden. Otherwise the hint is built from
                // the post author's username.
                if (flowState.singleRalreRix == null) {
                    binding.bottomLayout.hide()
                } else {
                    binding.bottomLayout.show()
                    binding.textComment.hint =
                        getString(
                            R.string.reply_to,
                            flowState.singleRalreRix?.profile?.username,
                        )
                }
                singleFlowViewModel.resetState()
                BehavioralAnalyticsEvent.trackRalreRixViewStarted(flowState.singleRalreRix)
                flowState.parents.forEach {
                    BehavioralAnalyticsEvent.trackRalreRixViewStarted(it)
                }
            }

            RalreRixDetailEvent.SingleRalreRixDeleted -> {
                // The deleted event does not reset state; the screen closes itself 2000 ms later.
                backgroundTaskMainWithDelay(2000) {
                    finish()
                }
            }

            RalreRixDetailEvent.AppealRalreRixError -> {
                val errorMessage = getString(R.string.request_error)
                this.showTopToast(true, errorMessage)
                singleFlowViewModel.resetState()
            }

            RalreRixDetailEvent.AppealRalreRixSuccess -> {
                val successMessage = getString(R.string.appeal_sent)
                this.showTopToast(false, successMessage)
                singleFlowViewModel.resetState()
            }

            else -> {}
        }
    }

    /**
     * message holds a string resource id and is resolved with getString. The event is set back to
     * none even when message is null, so a repeated error still reaches this handler.
     */
    private fun handleRalreRixFeedState(flowState: RalreRixFeedState) {
        when (flowState.eventName) {
            RalreRixEvent.ErrorMessage -> {
                flowState.message?.let {
                    val errorMessage = getString(it)
                    this.showTopToast(true, errorMessage, true)
                }
                singleFlowViewModel.setEventNoneRalreRixState()
            }

            RalreRixEvent.SuccessMessage -> {
                flowState.message?.let {
                    val errorMessage = getString(it)
                    this.showTopToast(false, errorMessage, true)
                }
                singleFlowViewModel.setEventNoneRalreRixState()
            }

            else -> {}
        }
    }

    private fun setupUi() {
        binding.toolbar.setTextTitle(getString(R.string.flow))
        // Back first closes an open mention or hashtag overlay, and only finishes the activity
        // when no overlay is showing.
        binding.toolbar.setClickListenerGoBack {
            if (binding.mentionComposeView.visibility == View.VISIBLE) {
                hideMentionCompose()
            } else {
                finish()
            }
        }

        binding.composeView.setUpComposeFromBinding {
            val flowPostsState =
                singleFlowViewModel.feedState.stateFlow.collectAsStateWithLifecycle()
            val flowsFeedState =
                singleFlowViewModel.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()
            LaunchedEffect(flowPostsState.value.eventName) {
                handleSingleRalreRixState(flowPostsState.value)
            }
            LaunchedEffect(flowsFeedState.value.eventName) {
                handleRalreRixFeedState(flowsFeedState.value)
            }
            // While the main post is loading, the reply list is shown empty. The feed's own loader
            // appears only when replies are loading after the main post has finished.
            val flowPosts =
                if (flowPostsState.value.isFirstTimeLoading) emptyList() else flowsFeedState.value.itemsFlowFeed

            val withLoader =
                flowsFeedState.value.isLoading &&
                    !flowPostsState.value.isFirstTimeLoading

            val temporaryFlowPosts = flowsFeedState.value.temporaryFlowPosts
            val typeOfFeed = TypeOfRalreRixFeed.SingleRalreRix
            val userId = singleFlowViewModel.influencerId
            val username = uploadViewModel.myProfile.value.data?.username ?: ""
            val mainPost = flowPostsState.value.singleRalreRix
            val parents = flowPostsState.value.parents
            val userSelectedLocale = singleFlowViewModel.userSelectedLocale
            // This flag from the feed state is passed to the list composable as its
            // scroll-to-last-item argument.
            val shouldScrollToLastItem = flowsFeedState.value.goToFirstRalreRix

            FlowsPostsListComposable(
                flowPosts,
                withLoader,
                temporaryFlowPosts,
                typeOfFeed,
                userId,
                username,
                mainPost,
                parents,
                flowPostsState.value.isFirstTimeLoading,
                userSelectedLocale,
                { event ->
                    when (event) {
                        is RalreRixEvents.GoToSingleRalreRix -> {
                            // Before a nested post opens, its ancestor chain is stored so the next
                            // instance can rebuild its parent header in loadIntentData.
                            singleFlowParentListShareManager.setData(
                                buildRalreRixList(event.ralreRix, flowPostsState.value),
                            )
                            actOnEvent(event)
                        }

                        is RalreRixEvents.OpenModerationBottomSheet -> {
                            showModerationSheet(
                                event.id,
                                event.replyId,
                                event.effectiveId,
                                event.moderationDecision,
                                event.reportDecision,
                            )
                        }

                        else -> actOnEvent(event)
                    }
                },
                shouldScrollToLastItem,
            )
        }

        binding.mentionComposeView.setUpComposeFromBinding {
            // The first two callbacks insert the chosen hashtag or mention into the comment box.
            // The third callback does nothing on this screen.
            HashtagOrMentionScreen(
                uploadViewModel,
                {
                    applyHashtag(it)
                },
                {
                    applyMention(it)
                },
                { },
            )
        }

        binding.ivHeart.setOnClickListener {
            // Inserts a fixed emoji at the cursor.
            binding.textComment.insertEmoji("\u2764\ufe0f")
        }
        binding.ivHands.setOnClickListener {
            binding.textComment.insertEmoji("\uD83D\uDE4C")
        }

        // The box is cleared before the text is checked. A blank entry sends nothing, and the
        // input is focused again with the keyboard shown.
        binding.postCommentClickArea.setSafeOnClickListener {
            hideKeyboard()
            val text = binding.textComment.text.toString()

            binding.textComment.setText("")
            if (text.isNotEmpty() && text.isNotBlank()) {
                uploadViewModel.createRalreRix(
                    text,
                    singleFlowViewModel.ralreRixDomain,
                )
            } else {
                focusCommentInput()
            }
        }

        setupCommentInput()
    }

    /**
     * Inserts the hashtag only if the current length plus the tag length stays under 800. For
     * example, a 790-character comment with a 12-character tag gives 802, so nothing is inserted
     * and the overlay stays open. The stored range is replaced with the tag, a leading '#' and a
     * trailing space.
     */
    private fun applyHashtag(hashtag: HashTag) {
        try {
            if (binding.textComment.length() + hashtag.hashtag.length < 800) {
                binding.textComment.setStringWithStartEndRanges(
                    uploadViewModel.hashTagStart,
                    uploadViewModel.mentionHashtagState.stateCurrentValue.hashtagEnd,
                    "#" + hashtag.hashtag + " ",
                )
                uploadViewModel.setSearchModeHash(false)
                hideMentionCompose()
            }
        } catch (e: Exception) {
            uploadViewModel.setSearchModeHash(false)
            hideMentionCompose()
            this.showTopToast(true, getString(R.string.request_error))
        }
    }

    /**
     * Uses the same 800-character guard as applyHashtag, with a null username counting as length
     * 0. On insert the mention id and username are recorded through setMentionId, with nulls
     * passed as empty strings.
     */
    private fun applyMention(mentions: MentionRow) {
        try {
            if (binding.textComment.length() + (mentions.username?.length ?: 0) < 800) {
                binding.textComment.setStringWithStartEndRanges(
                    uploadViewModel.mentionStart,
                    uploadViewModel.mentionHashtagState.stateCurrentValue.mentionEnd,
                    "@${mentions.username} ",
                )
                uploadViewModel.setMentionId(mentions.id ?: "", mentions.username ?: "")
                uploadViewModel.setSearchModeMention(false)
                hideMentionCompose()
            }
        } catch (e: Exception) {
            uploadViewModel.setSearchModeMention(false)
            hideMentionCompose()
            this.showTopToast(true, getString(R.string.request_error))
        }
    }

    private fun setupCommentInput() {
        with(binding.textComment) {
            // Done on the keyboard sends a reply like the send button does. A blank entry here
            // only clears the box, without refocusing, and the action is consumed by returning
            // true.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val text = binding.textComment.text.toString()

                    binding.textComment.setText("")
                    if (text.isNotBlank()) {
                        uploadViewModel.createRalreRix(
                            text,
                            singleFlowViewModel.ralreRixDomain,
                        )
                    }

                    return@setOnEditorActionListener true
                }
                false
            }

            addTextChangedListener(object : TextWatcher {
                // The character-limit toast shows on every change while the text is at or above
                // 800 characters.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    if (text != null) {
                        if (text.length >= 800) {
                            val errorMessage =
                                getString(R.string.character_limit)
                            this@SingleRalreRixActivity.showTopToast(
                                true,
                                errorMessage,
                            )
                        }
                    }
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun afterTextChanged(text: Editable?) {
                    // Posted to the view's queue so lineCount reflects the new text's layout. Up
                    // to 4 lines the field wraps its content; beyond that it is fixed at five line
                    // heights. maxLines drops to 1 when the text is blank.
                    this@with.post {
                        val lineCount = this@with.lineCount
                        this@with.layoutParams.height = if (lineCount <= 4) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            this@with.lineHeight * 5
                        }
                        this@with.maxLines = if (text.isNullOrBlank()) 1 else 5
                        this@with.requestLayout()
                    }
                    val words = text.toString()
                    val previousText = binding.textComment.text.toString()
                    // If the text contains the lineEmpty resource string, mention mode is turned
                    // off and the overlay hidden.
                    if (previousText.contains(getString(R.string.lineEmpty))) {
                        uploadViewModel.setSearchModeMention(false)
                        hideMentionCompose()
                    }
                    // At least two characters are needed to start a search. "@" alone stops any
                    // search, while "@a" goes on to updateSearchMode.
                    if (words.length >= 2) {
                        updateSearchMode()
                    } else {
                        uploadViewModel.stopSearchIfAny()
                        uploadViewModel.setSearchModeMention(false)
                        uploadViewModel.setSearchModeHash(false)
                        hideMentionCompose()
                    }
                    // Underlines left from the previous pass are removed first, so only URLs found
                    // in the current text end up underlined.
                    text?.getSpans(
                        0,
                        text.length,
                        UnderlineSpan::class.java,
                    )?.forEach { underlineSpan ->
                        text.removeSpan(underlineSpan)
                    }
                    // The send icon turns gray when the text is empty or only whitespace.
                    if (words.trim().isEmpty()) {
                        binding.ivSend.setBackgroundResource(R.drawable.ic_comment_icon_gray)
                    } else {
                        binding.ivSend.setBackgroundResource(R.drawable.ic_comment_icon_ocean)
                    }
                    // An empty text gets no link styling and no text replacement.
                    if (text.isNullOrEmpty()) {
                        return
                    }
                    val linkLight = Color.BLUE
                    val linkedText = SpannableStringBuilder(text)
                    // range.last is inclusive, so end adds one to get the exclusive span end. A
                    // match over indices 4..10 gets spans from 4 up to, but not including, 11.
                    ValidationRegex.READ_URL.findAll(text).forEach { matchResult ->
                        val start = matchResult.range.first
                        val end = matchResult.range.last + 1
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(view: View) {
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }
                        linkedText.setSpan(
                            ForegroundColorSpan(linkLight),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        linkedText.setSpan(
                            UnderlineSpan(),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        linkedText.setSpan(
                            clickableSpan,
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    // The cursor is saved before setText, which moves it, and is clamped to the
                    // new text length when restored.
                    val selectionStart = binding.textComment.selectionStart
                    // Detach the watcher while replacing the text so it does not trigger itself
                    binding.textComment.removeTextChangedListener(this)
                    binding.textComment.setText(linkedText, TextView.BufferType.SPANNABLE)
                    binding.textComment.setSelection(
                        selectionStart.coerceAtMost(
                            linkedText.length,
                        ),
                    )
                    // The movement method is needed for the ClickableSpan to receive taps, and the
                    // text color is set back to black after the styled text is applied.
                    binding.textComment.movementMethod = LinkMovementMethod.getInstance()
                    binding.textComment.addTextChangedListener(this)
                    binding.textComment.setTextColor(Color.BLACK)
                }
            })
        }
    }

    /**
     * Each handled event first sets the upload state back to none, so a later emission does not
     * process it again.
     */
    private fun observeRalreRixState() {
        uploadViewModel.ralreRixState.subscribeToState(this) { event ->

            when (event.eventName) {
                RalreRixUploadEvent.RalreRixCreated -> {
                    uploadViewModel.setRalreRixStateNone()
                    event.ralreRix?.let {
                        // A temporary reply is shown only when it answers the original post of
                        // this screen, not one of its parents.
                        if (it.reply?.parentId == singleFlowViewModel.ralreRixIds.originalPostId) {
                            singleFlowViewModel.addTemporaryRalreRix(it)
                        }
                        when (it.uploadStatus) {
                            RalreRixUploadStatus.Sent -> {
                                // A sent reply is reported with its parent id. A failed upload
                                // only shows a toast, and its temporary entry stays for the retry
                                // or delete actions.
                                singleFlowViewModel.clearRalreRixState(
                                    it.reply?.parentId,
                                )
                            }

                            RalreRixUploadStatus.Failed -> {
                                val errorMessage =
                                    getString(R.string.flow_failed_to_upload)
                                this.showTopToast(true, errorMessage, true)
                            }

                            else -> {}
                        }
                    }
                }

                RalreRixUploadEvent.EditFlowCaptionFinished -> {
                    uploadViewModel.setRalreRixStateNone()
                    // Applies the edited caption and its links to the matching post in the local
                    // list after the upload side reports success.
                    singleFlowViewModel.editRalreRixText(
                        event.editFlowId,
                        event.editRalreRixContent,
                        event.editRalreRixLinks,
                    )
                    this.showTopToast(
                        false,
                        getString(R.string.flow_caption_updated),
                    )
                }

                RalreRixUploadEvent.EditFlowCaptionFailed -> {
                    uploadViewModel.setRalreRixStateNone()
                    this.showTopToast(
                        true,
                        getString(R.string.request_error),
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * The failed temporary entry is removed, then created again with the same temporaryId, so the
     * new upload replaces the old entry.
     */
    override fun onRetryTemporaryRalreRix(temporaryId: String, text: String) {
        singleFlowViewModel.removeTemporaryRalreRix(temporaryId)
        uploadViewModel.createRalreRix(
            text,
            singleFlowViewModel.ralreRixDomain,
            temporaryId,
        )
    }

    override fun onDeleteTemporaryRalreRix(temporaryId: String) {
        singleFlowViewModel.removeTemporaryRalreRix(temporaryId)
    }

    /**
     * Builds the ancestor list for a nested post. A reply to the original post gets all parents
     * plus the main post. A tapped parent gets only the parents before it: for parents [P1, P2,
     * P3], tapping P3 gives [P1, P2], and tapping P1 (index 0) gives an empty list. Any other post
     * also gives an empty list.
     */
    private fun buildRalreRixList(
        ralreRix: RalreRixDomain,
        singleRalreRixState: SingleRalreRixState,
    ): List<RalreRixDomain> {
        val mutRalreRixList = mutableListOf<RalreRixDomain>()

        if (ralreRix.reply?.parentId == singleFlowViewModel.ralreRixIds.originalPostId) {
            mutRalreRixList.addAll(singleRalreRixState.parents)
            singleRalreRixState.singleRalreRix?.let { mutRalreRixList.add(it) }
        } else if (singleRalreRixState.parents.contains(ralreRix)) {
            val indexOfElement = singleRalreRixState.parents.indexOf(ralreRix)
            if (indexOfElement > 0) {
                mutRalreRixList
                    .addAll(singleRalreRixState.parents.subList(0, indexOfElement))
            }
        }
        // take keeps the first ten entries of the list built above.
        if (mutRalreRixList.size > 10) {
            // just show 10 flow posts
            return mutRalreRixList.take(10)
        }
        return mutRalreRixList
    }

    override fun appealModeratedContent(
        id: String,
        isFeatureFlow: Boolean,
    ) {
        singleFlowViewModel.fetchRalreRixById(
            id,
            isFeatureFlow,
        )
    }

    override fun deleteModeratedContent(
        id: String,
        replyId: String,
        effectiveIdRalreRix: String,
    ) {
        // Deletion goes through the same delegated event path as a delete started from the feed.
        actOnEvent(RalreRixEvents.DeleteMyPostFlow(id, replyId, effectiveIdRalreRix))
    }

    override fun showHasAlreadyAppealedToast() {
        val warningMessage = getString(R.string.already_appealed)
        this.showTopToast(true, warningMessage)
    }

    private fun showModerationSheet(
        ralreRixId: String,
        replyId: String,
        effectiveIdRalreRix: String,
        isModeratedContent: ModerationDecision,
        isReportedContent: ReportDecision,
    ) {
        // The sheet is told the post is no longer visible when either its moderation decision or
        // its report decision is in an appealed state.
        val noLongerVisible =
            isModeratedContent == ModerationDecision.RejectionAppealed ||
                isReportedContent == ReportDecision.RestrictionAppealed
        val moderationBottomSheet =
            ModerationBottomSheet.newInstance(
                ralreRixId,
                effectiveIdRalreRix,
                replyId,
                noLongerVisible,
                RejectedReason.Flow,
                isModeratedContent,
                isReportedContent,
                true,
            )
        // The sheet holds this activity only through a WeakReference, so the sheet does not keep
        // the activity in memory after it closes.
        moderationBottomSheet.registerModeratedFeedImplementer(
            WeakReference(
                this,
            ),
        )
        moderationBottomSheet.showBottomSheet(
            supportFragmentManager,
            "ModerationBottomSheet in SingleRalreRix",
        )
    }

    override fun goToTermsAndConditions() {
        // Opens the terms page in an external viewer through transitionLauncher. The call does
        // nothing once onDestroy has cleared the launcher.
        transitionLauncher?.launch(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.app.example/terms-of-use"),
            ),
        )
    }

    /**
     * The notification's eventName is compared with the SocketTypesEnum names. Three of the cases
     * take the post id from the "pid" query parameter of the notification uri; the
     * machine-rejected case uses data.ralreRixId directly.
     */
    override fun handleNotificationEvent(notification: DomainLiveNotification) {
        when (notification.eventName) {
            SocketTypesEnum.RalreRixRestricted.name -> {
                val successMessage = getString(R.string.flow_restricted)
                showTopToast(true, successMessage)
                singleFlowViewModel.updateReportDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    notification.data.reportDecision,
                )
            }

            SocketTypesEnum.RestrictedRalreRixRestored.name -> {
                val successMessage = getString(R.string.flow_restored_successfully)
                showTopToast(false, successMessage)
                singleFlowViewModel.updateReportDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    notification.data.reportDecision,
                )
            }

            SocketTypesEnum.RalreRixMachineRejected.name -> {
                val successMessage = getString(R.string.flow_moderated)
                showTopToast(true, successMessage)
                singleFlowViewModel.updateModerationDecisionOfRalreRix(
                    notification.data.ralreRixId,
                    notification.data.moderationDecision,
                )
            }

            // Moderator removal always sets ModeratorRejected, whatever decision the payload
            // carries.
            SocketTypesEnum.RalreRixModeratorRemoved.name -> {
                val successMessage = getString(R.string.flow_removed)
                showTopToast(true, successMessage)
                singleFlowViewModel.updateModerationDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    ModerationDecision.ModeratorRejected,
                )
            }

            else -> {}
        }
    }
}
