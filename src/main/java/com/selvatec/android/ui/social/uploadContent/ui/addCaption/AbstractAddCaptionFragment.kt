/*
 * Drives a caption-entry screen where typing or tapping a button inserts "#" or "@", and the word
 * under the cursor becomes a search for hashtags or mentions. The search results are shown in a
 * Compose list, and a picked row replaces the typed word in the caption. Subclasses supply the
 * views through initializeBindViews and decide the visibility and button behaviour through
 * abstract hooks. The search-mode flags, the word start and end offsets, and the event state all
 * live in the shared UploadViewModel, and the fragment reacts to its events through eventHandler.
 * Tapping the external-link choice saves the surviving mentions and navigates to the external-link
 * screen.
 */
package com.selvatec.android.ui.social.uploadContent.ui.addCaption

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.AppResources
import com.selvatec.android.composable.hashtagMention.HashtagOrMentionScreen
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.domain.MentionRow
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.getCurrentWord
import com.selvatec.android.extension.setStringWithStartEndRanges
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarCancelTitleSave
import com.selvatec.android.ui.components.uploadComponents.UploadCaptionComponent
import com.selvatec.android.ui.components.uploadComponents.UploadChoiceForPostComponent
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagState
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagStateEvents
import com.selvatec.android.ui.social.uploadContent.TypeOfPost
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.BaseEvent
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.ScrollListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import timber.log.Timber

private inline fun <reified T : BaseEvent> EventsHandler.on(noinline action: (T) -> Unit) = set(T::class, action)

abstract class AbstractAddCaptionFragment : BaseFragment(), ScrollListener {

    private val viewModel: UploadViewModel by sharedViewModel()

    protected open lateinit var captionContainer: UploadCaptionComponent
    protected open lateinit var uploadChoicesComponent: UploadChoiceForPostComponent
    protected open lateinit var hashtagMentionCompose: ComposeView
    protected open lateinit var upBar: CustomUpBarCancelTitleSave

    /**
     * Set whenever the list is scrolled to its end; nothing in this class reads it back.
     */
    private var loadMoreItems: Boolean = false
    /**
     * Set by the "#" or "@" buttons so that the next actionForHashMention call only hides the
     * lists instead of starting a search on the lone symbol just inserted.
     */
    private var hashOrMentionBtnClicked = false

    /**
     * Registers the mention and hashtag handlers once, passing a supplier so each handler can read
     * the state current at the time the event fires.
     */
    private val eventHandler = EventsHandler {
        mentionEvents(this) { viewModel.mentionHashtagState.stateCurrentValue }
    }

    /**
     * Pages the search that is active: hashtag paging when searchModeHash is true, otherwise
     * mention paging, even if no mention search is running.
     */
    override fun onScrolledToEnd() {
        if (viewModel.searchModeHash) {
            loadMoreItems = true
            viewModel.scrolledToSearchItemsEndHashtag()
        } else {
            loadMoreItems = true
            viewModel.scrolledToSearchItemsEndMention()
        }
    }

    // abstract functions
    abstract fun initializeBindViews()
    abstract fun moreActionOnSetSearchMode()
    abstract fun hideMentionAndHashList()
    abstract fun hideMoreChoicesOfUpload()
    abstract fun showOrHideListsAndMoreChoicesMoreAction()
    abstract fun closeKeyboardAndDoTheViewWhite()
    abstract fun moreActionWhenCharUnderLimit()
    abstract fun setIfRightButtonIsEnableOrNot()
    abstract fun actionOfUpBarWhenCaptionIsFocus()
    abstract fun actionOfUpBarWhenCaptionNotFocus()
    abstract fun setActionWhenEventIsNoneOnMentionHashtagViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the lateinit view properties are assigned here by the subclass,
        // and every later step reads them.
        initializeBindViews()
        setUpBar()
        setMentionHashCompose()
        setUpListeners()
        captionContainer.setCountOfCharsFirstTime()
        setUpViewModel()
        setUpPrivacyUi()
        // For the first second, firstTimeOnAddCaption stays true, and
        // showOrHideListsAndMoreChoices does nothing; after the delay both first-time flags are
        // cleared.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            viewModel.setFirstTimeOnAddCaption(firstTimeOnAddCaption = false, firstTimeOnExternalLink = false)
        }
    }

    open fun animateOnClick() = Unit

    private fun setUpBar() {
        upBar.apply {
            setLeftButtonWithImage(AppResources.drawable.ic_direction_back)
            setTextRightButton(
                activity?.getString(
                    AppResources.string.post_capitalized
                ) ?: ""
            )
            setTextTitle(activity?.getString(AppResources.string.new_post) ?: "")
            // Back simply pops the navigation stack, without saving anything here.
            clickLeftButton {
                findNavController().popBackStack()
            }
            setClickListenerOnRightButton {
                if (isAdded) hideKeyboard(view)
                // The right button's label picks the action: if it reads the "ok" string, the
                // caption is treated as focused; any other label, such as the post label, takes
                // the not-focused path. A missing activity compares against an empty string.
                if (this.returnTextOfRightButton() == (activity?.getString(AppResources.string.ok) ?: "")) {
                    actionOfUpBarWhenCaptionIsFocus()
                } else {
                    actionOfUpBarWhenCaptionNotFocus()
                }
            }
        }
    }

    private fun setUpViewModel() {
        // Only a true value triggers cancellation, so posting false to cancelSearch has no effect.
        viewModel.cancelSearch.observe(viewLifecycleOwner) {
            if (it) {
                cancelSearch()
            }
        }
        setUpMentionHashtagViewModel()
    }

    private fun setUpMentionHashtagViewModel() {
        // Every state emission is routed by its eventName to the handlers registered in
        // mentionEvents.
        viewModel.mentionHashtagState.subscribeToState(viewLifecycleOwner) { mentionHashState ->
            eventHandler.handleEvent(mentionHashState.eventName)
        }
    }

    private fun setUpListeners() {
        captionContainer.apply {
            setOnClickListenerOnHashtag {
                animateOnClick()
                addAMentionOrHashtagCharOnCaption("#")
            }
            setOnClickListenerOnMention {
                animateOnClick()
                addAMentionOrHashtagCharOnCaption("@")
            }
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard is dismissed.
        hashtagMentionCompose.setOnTouchListener { _, _ ->
            hideKeyboard(view)
            false
        }
    }

    /**
     * Clears the stored hashtag start to -1 and drops the hashtag range, so that a short caption
     * keeps no stale word position.
     */
    private fun setVariablesWhenCaptionUnderTwoCharacters() {
        viewModel.setHashtagStart(-1)
        viewModel.setHashRange(null)
    }

    private fun setUpPrivacyUi() {
        uploadChoicesComponent.apply {
            setWhoCanSeeThisPostSubtitle(viewModel.uistate.stateCurrentValue.postPrivacy)
            // The chosen privacy is written straight to the view model; the subtitle above is set
            // only once, from the state at setup.
            setUpPrivacyClickListeners {
                viewModel.editPrivacy(it)
            }
        }
    }

    fun setUpClickListenersOnUploadChoices() {
        uploadChoicesComponent.setOnClickListenerOnExternalLink {
            // Picking an external link forces the post to PUBLIC before leaving the screen.
            viewModel.editPrivacy(TypeOfPost.PUBLIC)
            next()
        }
    }

    private fun next() {
        // Keeps only the mentions that checkIfDeleteAnyMention returns for the current caption
        // text, and stores them for the next step. Navigation happens only while the fragment is
        // visible.
        val listOfMentionsToSave = viewModel.checkIfDeleteAnyMention(captionContainer.textFromET)
        UploadHelper.mentionList = listOfMentionsToSave
        if (isVisible) {
            findNavController().navigate(AppResources.ViewIds.setExternalLink)
        }
    }

    fun checkIfExternalLinkExists() {
        when {
            viewModel.uistate.stateCurrentValue.externalLink.isEmpty() -> {
                uploadChoicesComponent.setExternalLinkText("")
            }

            viewModel.uistate.stateCurrentValue.externalLink
                .let { it.contains("https://") || it.contains("http://") } -> {
                uploadChoicesComponent.setExternalLinkText(viewModel.uistate.stateCurrentValue.externalLink)
            }
            else -> {
                uploadChoicesComponent.setExternalLinkText("https://" + viewModel.uistate.stateCurrentValue.externalLink)
            }
        }
    }

    fun hideAll() {
        // Clears both search flags and the list, then stops any search still running in the view
        // model.
        hideHashMention()
        viewModel.stopSearchIfAny()
    }

    override fun onDestroy() {
        cancelSearch()
        hideHashMention()
        super.onDestroy()
    }

    fun setEnableMoreChoices() {
        uploadChoicesComponent.enableButtons()
    }

    fun setDisableMoreChoices() {
        // The callback passed here closes the keyboard and restyles the view once the buttons are
        // disabled.
        uploadChoicesComponent.disableButtons {
            closeKeyboardAndDoTheViewWhite()
        }
    }

    fun returnIfUploadComponentIsEnable(): Boolean {
        return uploadChoicesComponent.returnIfUploadComponentIsEnable()
    }

    fun actionForHashMention() {
        // Consumes the flag set by the "#" or "@" buttons: the first call after a button press
        // only hides the lists and resets search mode.
        if (hashOrMentionBtnClicked) {
            hashOrMentionBtnClicked = false
            hideAllListsAndCancelEverySearchMode()
            return
        }
        // A caption containing the lineEmpty string hides the lists, but the checks below still
        // run.
        if (captionContainer.editView.text
                .toString()
                .contains(getString(AppResources.string.lineEmpty))
        ) {
            hideHashMention()
        }

        if (captionContainer.textFromET.length >= 2) { // search from two characters on
            // Uses the trimmed text to spot a caption that is only "@" or "#", so that the wrong
            // search type is not started.
            val trimmed = try {
                captionContainer.editView.text
                    .trim()
                    .toString()
            } catch (e: Exception) {
                ""
            }
            val mentionWordPosition = captionContainer.editView.getCurrentWord(ValidationRegex.MENTION)
            val hashtagWordPosition = captionContainer.editView.getCurrentWord(ValidationRegex.HASHTAG)
            val selectionEnd = captionContainer.editView.selectionEnd
            // Hashtags are checked before mentions. For example, with the cursor on "#tag", the
            // hashtag word is non-empty and the trimmed text is not "@", so hashtag search mode is
            // tried.
            if (hashtagWordPosition.first.isNotEmpty() && trimmed != "@") {
                setSearchModeHashIfExist()
            } else if (mentionWordPosition.first.isNotEmpty() && trimmed != "#") {
                setSearchModeMentionIfExist()
            } else if (mentionWordPosition.first.isNotEmpty() && hashtagWordPosition.first.isNotEmpty()) {
                when {
                    // Chooses the word whose range contains the cursor, with the end widened by
                    // ITEM so that a cursor just past the last character still counts.
                    selectionEnd <= (mentionWordPosition.third) + ITEM && mentionWordPosition.second <= selectionEnd -> setSearchModeMentionIfExist()

                    selectionEnd <= (hashtagWordPosition.third) + ITEM && hashtagWordPosition.second <= selectionEnd -> setSearchModeHashIfExist()

                }
            } else {
                // No hashtag or mention under the cursor, so both searches end and the choices
                // panel may come back.
                hideAllListsAndCancelEverySearchMode()
            }
        } else {
            setVariablesWhenCaptionUnderTwoCharacters()
            hideAllListsAndCancelEverySearchMode()
        }
    }

    private fun cancelSearch() {
        viewModel.cancelSearch()
    }

    fun showOrHideListsAndMoreChoices() {
        // Acts only when neither search is active and the first-time flag is cleared, so the lists
        // are never hidden while a search is in progress.
        if (!viewModel.searchModeHash &&
            !viewModel.searchModeMention &&
            !viewModel.uistate.stateCurrentValue.firstTimeOnAddCaption
        ) {
            hideMentionAndHashList()
            showOrHideListsAndMoreChoicesMoreAction()
        }
    }

    private fun hideAllListsAndCancelEverySearchMode() {
        // Clears both flags first, so the call that follows depends only on firstTimeOnAddCaption.
        hideHashMention()
        showOrHideListsAndMoreChoices()
    }

    private fun hideHashMention() {
        setSearchModeMention(false)
        setSearchModeHash(false)
        hideMentionAndHashList()
    }

    // Counts the symbol plus the letters of the word that follows its first occurrence
    private fun countSymbolAndLettersAfter(symbol: Char = '@', input: String): Int {
        // Only the first occurrence of the symbol is counted; no occurrence gives 0.
        val symbolIndex: Int = input.indexOf(symbol, 0)
        return if (symbolIndex == -1) {
            0
        } else {
            // The word is the text after the symbol up to the first space. Only letters are
            // counted, so digits and underscores add nothing. For example, "hi #abc1 x" with '#'
            // gives the word "abc1", three letters, and a result of 4.
            var word: String = input.substring(symbolIndex + 1)
            val it: CharIterator = word.iterator()
            var index: Int = 0
            while (it.hasNext()) {
                val item: Char = it.nextChar()
                if (item.equals(' ')) {
                    word = word.substring(0, index)
                    break
                }
                index++
            }
            var num: Int = 0
            val length: Int = word.length
            var letterIndex: Int = 0
            while (letterIndex < length) {
                if (Character.isLetter(word.get(letterIndex))) {
                    num++
                }
                letterIndex++
            }
            1 + num
        }
    }

    private fun addAMentionOrHashtagCharOnCaption(s: String) {
        // Marks the insertion so that the following actionForHashMention call does not start a
        // search.
        hashOrMentionBtnClicked = true
        captionContainer.editView.apply {
            isFocusable = true
            requestFocus()
            isFocusableInTouchMode = true
            // Splices the symbol in at the cursor. For example, "hello" with the cursor at 5
            // becomes "hello#" with the cursor at 6. A cursor at or past MAX_CHAR is placed at
            // MAX_CHAR - 1 instead of after the symbol.
            val cursor: Int = selectionStart
            setText(text.subSequence(0, cursor).toString() + s + text.subSequence(cursor, text.length).toString())
            if (cursor >= MAX_CHAR) {
                setSelection(MAX_CHAR - 1)
            } else {
                setSelection(cursor + 1)
            }
        }
    }

    private fun setMentionHashCompose() {
        hashtagMentionCompose.isNestedScrollingEnabled = true
        hashtagMentionCompose.setUpComposeFromBinding {
            // The list receives the shared view model and row callbacks; the last callback does
            // nothing.
            HashtagOrMentionScreen(
                viewModel,
                { clickOnHashtagRow(it) },
                { clickOnMentionRow(it) },
                { }
            )
        }
    }

    private fun clickOnHashtagRow(hashtag: HashTag) {
        try {
            val textFromET = captionContainer.textFromET
            val sizeWithoutHashtag =
                textFromET.length - countSymbolAndLettersAfter('#', textFromET.substring(viewModel.hashTagStart.coerceAtLeast(0)))
            if (sizeWithoutHashtag + hashtag.hashtag.length < MAX_CHAR) {
                val hashTagStart = viewModel.hashTagStart
                // Replaces the span recorded by searchHashtag with the full tag and a trailing
                // space, so that typing continues after it.
                captionContainer.editView.setStringWithStartEndRanges(
                    hashTagStart,
                    viewModel.mentionHashtagState.stateCurrentValue.hashtagEnd,
                    "#" + hashtag.hashtag + " "
                )
                setSearchModeHash(false)
                hideAll()
            }
        } catch (e: Exception) {
            Timber.e("exception ${e.message} ")
        }
    }

    private fun clickOnMentionRow(mentionRow: MentionRow) {
        try {
            val textFromET = captionContainer.textFromET
            val sizeWithoutMention =
                textFromET.length - countSymbolAndLettersAfter(
                    symbol = '@',
                    input = textFromET
                )
            // A row without a username is not written into the caption text.
            if (mentionRow.username != null && sizeWithoutMention + (mentionRow.username?.length ?: 0) < MAX_CHAR) {
                val mentionStart = viewModel.mentionStart
                captionContainer.editView.setStringWithStartEndRanges(
                    mentionStart,
                    viewModel.mentionHashtagState.stateCurrentValue.mentionEnd,
                    "@" + mentionRow.username + " "
                )
                hideAll()
                // Records the mention's id and username for the saved list, with null values
                // stored as empty strings.
                viewModel.setMentionId(
                    mentionRow.id ?: "",
                    mentionRow.username ?: ""
                )
                setSearchModeMention(false)
            }
        } catch (e: Exception) {
            Timber.e("exception ${e.message} ")
        }
    }

    private fun showHashtagMentionList() {
        hashtagMentionCompose.show()
    }

    private fun emptyHashTagOrMentionActions() {
        hideMoreChoicesOfUpload()
        viewModel.setEventNone()
    }

    private fun mentionEvents(
        handler: EventsHandler,
        currentState: () -> MentionHashtagState
    ) {
        // A delegate that reads the current state through the supplier.
        val mentionHashState: MentionHashtagState by Inject(currentState)
        handler.apply {
            on<MentionHashtagStateEvents.MentionsOrHashLoading> {
                // A loading event shows the list only while a search mode is on, so a late result
                // after cancelling does not reopen it.
                if (viewModel.searchModeHash || viewModel.searchModeMention) {
                    hideMoreChoicesOfUpload()
                    showHashtagMentionList()
                }
            }
            on<MentionHashtagStateEvents.IsEmptyHashtag> {
                // An empty result still shows the list, hides the upload choices, and resets the
                // event to NONE.
                showHashtagMentionList()
                emptyHashTagOrMentionActions()
            }
            on<MentionHashtagStateEvents.IsEmptyMention> {
                showHashtagMentionList()
                emptyHashTagOrMentionActions()
            }
            on<MentionHashtagStateEvents.ItemsLoadedHashtag> {
                // Loaded and load-more events show the list and reset the event to NONE, so the
                // same event is not handled twice.
                showHashtagMentionList()
                viewModel.setEventNone()
            }
            on<MentionHashtagStateEvents.LoadMoreHashtag> {
                showHashtagMentionList()
                viewModel.setEventNone()
            }
            on<MentionHashtagStateEvents.ItemsLoadedMention> {
                viewModel.setEventNone()
                showHashtagMentionList()
            }
            on<MentionHashtagStateEvents.LoadMoreMention> {
                viewModel.setEventNone()
                showHashtagMentionList()
            }
            on<MentionHashtagStateEvents.NONE> {
                // NONE is the reset state the other handlers set; what happens then is left to the
                // subclass.
                setActionWhenEventIsNoneOnMentionHashtagViewModel()
            }
        }
    }

    private fun searchHashtag() {
        if (viewModel.searchModeHash) {
            // Drops the old range and cancels the old search before reading the new word, so that
            // the stored start and end always match the query being sent.
            viewModel.setHashRange(null)
            cancelSearch()
            val (hashWord, hashStart, hashEnd) = captionContainer.editView.getCurrentWord(ValidationRegex.HASHTAG)
            viewModel.setHashtagStart(hashStart)
            viewModel.setHashtagEnd(hashEnd)
            viewModel.stopSearchIfAny()
            // drop(1) removes the leading symbol, so "#food" searches for "food".
            viewModel.searchHashtag(hashWord.drop(1))
        } else if (!viewModel.searchModeMention) {
            viewModel.stopSearchIfAny()
        }
    }

    private fun searchMention() {
        if (viewModel.searchModeMention) {
            cancelSearch()
            // Same sequence as searchHashtag, but for the mention range and offsets, used later by
            // clickOnMentionRow.
            viewModel.setMentionRange(null)
            val (mentionWord, mentionStart, mentionEnd) = captionContainer.editView.getCurrentWord(ValidationRegex.MENTION)
            viewModel.setMentionStart(mentionStart)
            viewModel.setMentionEnd(mentionEnd)
            viewModel.stopSearchIfAny()
            viewModel.searchMention(mentionWord.drop(1))
        } else if (!viewModel.searchModeHash) {
            viewModel.stopSearchIfAny()
        }
    }

    private fun setSearchModeHashIfExist() {
        val (currWord) = captionContainer.editView.getCurrentWord(ValidationRegex.HASHTAG)
        setSearchMode(currWord, { setSearchModeHash(it) }, { searchHashtag() })
    }

    private fun setSearchModeMentionIfExist() {
        val (value) = captionContainer.editView.getCurrentWord(ValidationRegex.MENTION)
        setSearchMode(value, { setSearchModeMention(it) }, { searchMention() })
    }

    private fun setSearchMode(
        value: String,
        onSearchMode: (Boolean) -> Unit,
        startSearch: () -> Unit
    ) {
        val charStr = value
        // Search mode is on only when the word still appears in the caption, is not blank, and has
        // no space or newline, so a finished word like "#tag " turns it off. Entering search mode
        // stops any earlier search before starting the new one.
        return if (captionContainer.editView.text.toString().contains(charStr)) {
            if (charStr.contains(" ") || charStr.contains("\n")) {
                onSearchMode(false)
            } else if (charStr.isNotBlank()) {
                onSearchMode(true)
                viewModel.stopSearchIfAny()
                startSearch()
            } else onSearchMode(false)
        } else onSearchMode(false)
    }

    private fun setSearchModeHash(validation: Boolean) {
        setUiAccordingToSearchmode(validation) {
            viewModel.setSearchModeHash(it)
        }
    }

    private fun setSearchModeMention(validation: Boolean) {
        setUiAccordingToSearchmode(validation) {
            viewModel.setSearchModeMention(it)
        }
    }

    /**
     * The flag is always applied before the subclass hook runs, so the hook sees the updated mode.
     */
    fun setUiAccordingToSearchmode(validation: Boolean, setSearchMode: (Boolean) -> Unit) {
        setSearchMode(validation)
        moreActionOnSetSearchMode()
    }

    companion object {
        /**
         * ITEM widens a word's end in the cursor test; MAX_CHAR is the caption length limit used
         * when inserting symbols and picked rows.
         */
        const val ITEM = 1
        const val MAX_CHAR = 800
    }
}
