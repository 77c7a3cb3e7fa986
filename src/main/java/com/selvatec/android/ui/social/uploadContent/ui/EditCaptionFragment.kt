/*
 * Drives the caption screen used both to upload a new post and to edit an existing post's caption,
 * choosing the path from the shared view model's cameForEdit flag. onViewCreated wires things in a
 * fixed order: the Compose suggestion list, the caption TextWatcher, the view-model subscriptions,
 * then the flow-specific UI. While the user types, the watcher finds the current #/@ word,
 * switches hashtag or mention search mode on or off, and starts a search. Results come back as
 * state events through eventHandler, which shows or hides the list; tapping a suggestion rewrites
 * that word. Search flags, ranges, privacy and thumbnail state all live in the shared
 * UploadViewModel.
 */
package com.selvatec.android.ui.social.uploadContent.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.welledor.sdk.R
import app.ui.binding.AddCaptionAllLayoutBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.composable.hashtagMention.HashtagOrMentionScreen
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.domain.MentionRow
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.getCurrentWord
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setStringWithStartEndRanges
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagState
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagStateEvents
import com.selvatec.android.ui.social.uploadContent.TypeOfPost
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.coverImage.CoverImagePickerBottomSheet
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.IUploadToWorker
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.UploadToWorkerImpl
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.ScrollListener

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import timber.log.Timber

/**
 * Upload work is delegated to UploadToWorkerImpl, so setUpUploadWorker and registerDelegate come
 * from that delegate rather than from this class.
 */
class EditCaptionFragment : BaseFragment(), ScrollListener,
    IUploadToWorker by UploadToWorkerImpl() {

    /**
     * Scoped to the activity through Koin's sharedViewModel, so the caption, thumbnail, privacy
     * and search state survive navigation to the external-link screen and the cover picker.
     */
    private val viewModel: UploadViewModel by sharedViewModel()

    companion object {
        private const val WIDTH = "width"
        private const val HEIGHT = "HEIGHT"

        private const val COVER_SELECTED = 115

        private const val EXTRA_URI = "fileUri"
        private const val EXTRA_TYPE = "mediaType"

        private const val RETURN_FROM_LINK = 543

        // Packs the file uri, media type and the two dimensions as string extras under the
        // companion keys.
        fun newIntent(
            context: Context,
            uri: String,
            mediaType: String,
            width: String,
            height: String
        ): Intent {
            return Intent(context, EditCaptionFragment::class.java)
                .putExtra(EXTRA_URI, uri)
                .putExtra(EXTRA_TYPE, mediaType)
                .putExtra(WIDTH, width)
                .putExtra(HEIGHT, height)
        }
    }


    /**
     * Takes the word under the cursor that matches the hashtag pattern and lets setSearchMode
     * decide whether hashtag search turns on and a search starts.
     */
    private fun actionsForHashtagSearchMode() {
        val (currentWord) = binding.editTextTextMultiLine.getCurrentWord(ValidationRegex.HASHTAG)
        setSearchMode(currentWord, {
            setSearchModeHash(it)
        }) {
            searchHashtag()
        }

    }

    /**
     * Assigned in onCreateView, so every helper below that touches binding must run only after the
     * view exists.
     */
    private var binding by ResettableReference<AddCaptionAllLayoutBinding>(getRef())

    /**
     * Mention counterpart of actionsForHashtagSearchMode, using the mention pattern and
     * searchMention.
     */
    private fun actionsForMentionSearchMode() {
        val (currentWord) = binding.editTextTextMultiLine.getCurrentWord(ValidationRegex.MENTION)
        setSearchMode(currentWord, {
            setSearchModeMention(it)
        }) {
            searchMention()
        }

    }

    private fun cancelSearch() {
        viewModel.cancelSearch()
    }

    private fun checkIfExternalLinkExists() {
        if (viewModel.uistate.stateCurrentValue.externalLink.isEmpty()) {
            binding.externalLinkPreview.setText("")
        } else
            binding.externalLinkPreview.setText(viewModel.uistate.stateCurrentValue.externalLink
                .let { if (it.contains("https://") || it.contains("http://")) it else "https://" + it })
    }

    /**
     * Replaces the partly typed hashtag with the picked one plus a trailing space, then leaves
     * hashtag mode and hides the list. Any exception is only logged, so a failed replacement
     * leaves the caption as it was.
     */
    private fun clickOnHashtag(tag: HashTag) {
        try {
            val text_ = binding.editTextTextMultiLine.text.toString()
            // Projected length after the swap: current length minus the typed word, plus the new
            // tag. For "nice #su" (8) the typed word counts 3, and picking "summer" (6) gives 8 -
            // 3 + 6 = 11. That is under 800, so the insert goes ahead.
            val numberOfLetters =
                text_.length - countSymbolAndLettersAfter('#', text_.substring(viewModel.hashTagStart.coerceAtLeast(0))) + tag.hashtag.length

            if (numberOfLetters < 800) {
                // The range to replace comes from the start stored on the view model and the end
                // held in the mention/hashtag state, both set while searching.
                binding.editTextTextMultiLine.setStringWithStartEndRanges(
                    viewModel.hashTagStart,
                    viewModel.mentionHashtagState.stateCurrentValue.hashtagEnd,
                    "#" + tag.hashtag + " "
                )
                setSearchModeHash(false)
                hideHashMention()
            }
        } catch (e: Exception) {
            Timber.e("exception ${e.message} ")
        }


    }

    /**
     * Same flow as clickOnHashtag but for mentions. It also records the picked user's id and
     * username on the view model, using empty strings when either is null, so mentions can later
     * be matched against the caption.
     */
    private fun clickOnMention(row: MentionRow) {
        try {
            val text_ = binding.editTextTextMultiLine.text.toString()
            val numberOfLetters =
                text_.length - countSymbolAndLettersAfter('@', text_) + (row.username?.length ?: 0)

            if (row.username != null && numberOfLetters < 800) {
                binding.editTextTextMultiLine.setStringWithStartEndRanges(
                    viewModel.mentionStart,
                    viewModel.mentionHashtagState.stateCurrentValue.mentionEnd,
                    "@" + row.username + " "
                )

                hideHashMention()
                viewModel.setMentionId(row.id ?: "", row.username ?: "")
                setSearchModeMention(false)
            }
        } catch (e: Exception) {
            Timber.e("exception ${e.message} ")
        }


    }

    // Length of the word after the first [symbol]: the symbol itself plus the letters up to the next space.
    private fun countSymbolAndLettersAfter(symbol: Char = '@', input: String): Int {
        val index = input.indexOf(symbol)
        if (index == -1) return 0 // Symbol not found
        var substring = input.substring(index + 1)
        var endIndex = substring.indexOf(" ")
        if (endIndex == -1) endIndex = substring.length
        substring = substring.substring(0, endIndex)
        return 1 + substring.count { it.isLetter() }
    }

    /**
     * Turns both search modes off, each via setUiIfCameForEditAccordingToSearchmode so the extra
     * options react too, then hides the suggestion list.
     */
    private fun hideHashMention() {
        setSearchModeMention(false)
        setSearchModeHash(false)
        hideHashtagMentionList()
    }

    private fun hideHashtagMentionList() {
        binding.mentionOrHashtagComposeView.hide()
    }

    /**
     * Only verified users ever see the who-can-see block, so only they need it hidden while
     * suggestions take its place.
     */
    private fun hideMoreActionsIfIsVerifiedCreator() {
        if (viewModel.isUserVerified()) {
            binding.whoCanSeeThisLayout.hide()
        }
    }

    /**
     * The who-can-see block shows only for a verified user, in the upload flow, with neither
     * search mode active, and the suggestion list is hidden at the same time. In every other case
     * the block is hidden.
     */
    private fun ifIsVerifiedCreatorShowMoreChoices() {
        if (viewModel.isUserVerified() && !viewModel.searchModeHash && !viewModel.searchModeMention) {
            if (!viewModel.uistate.stateCurrentValue.cameForEdit)
                binding.whoCanSeeThisLayout.show()
            hideHashtagMentionList()
        } else
            binding.whoCanSeeThisLayout.hide()
    }

    /**
     * A single handler receives event names from both the upload state and the mention/hashtag
     * state. Each event class is mapped to one reaction below.
     */
    private val eventHandler = EventsHandler {
        uploadEvents(this)
        mentionEvents(this) { viewModel.mentionHashtagState.stateCurrentValue }
    }

    /**
     * Stays false until the watcher has run once. In the edit flow the first run comes from
     * pre-filling the caption, so the stored caption does not trigger a suggestion search.
     */
    private var notFirstTimeForEdit = false

    /**
     * Maps each mention/hashtag event to list visibility. Loaded results show the list only if
     * their search mode is still on, so a result that arrives after the user left the word does
     * not pop the list open. Empty results still show the list.
     */
    private fun mentionEvents(handler: EventsHandler, currentState: () -> MentionHashtagState) {
        val state by Inject(currentState)
        handler.set(MentionHashtagStateEvents.MentionsOrHashLoading::class) {
            if (viewModel.searchModeHash || viewModel.searchModeMention)
                hideMoreActionsIfIsVerifiedCreator()

        }
        handler.set(MentionHashtagStateEvents.IsEmptyHashtag::class) {
            showHashtagMentionList()
            hideMoreActionsIfIsVerifiedCreator()
        }

        handler.set(MentionHashtagStateEvents.IsEmptyMention::class) {
            showHashtagMentionList()
            hideMoreActionsIfIsVerifiedCreator()
        }
        handler.set(MentionHashtagStateEvents.ItemsLoadedHashtag::class) {
            if (viewModel.searchModeHash)
                showHashtagMentionList()
        }
        handler.set(MentionHashtagStateEvents.ItemsLoadedMention::class) {
            if (viewModel.searchModeMention)
                showHashtagMentionList()
        }
        handler.set(MentionHashtagStateEvents.LoadMoreHashtag::class) {
            showHashtagMentionList()
        }
        handler.set(MentionHashtagStateEvents.LoadMoreMention::class) {
            showHashtagMentionList()
        }
        // NONE hides the list only when no search mode is active, so a reset during an active
        // search keeps the list on screen.
        handler.set(MentionHashtagStateEvents.NONE::class) {
            if (!viewModel.searchModeMention && !viewModel.searchModeHash) {
                hideHashtagMentionList()

            }

        }

    }

    /**
     * Set when the suggestion list is scrolled to its end.
     */
    private var loadMoreItems = false
    /**
     * Stores the mentions still present in the caption before moving to the external-link screen.
     * Navigation happens only while the fragment is visible.
     */
    private fun next() {
        UploadHelper.mentionList = viewModel.checkIfDeleteAnyMention(binding.editTextTextMultiLine.text.toString())

        if (isVisible)
            findNavController().navigate(R.id.setExternalLink)
    }

    /**
     * Runs only in hashtag mode. It clears the old range, cancels and stops any running search,
     * and saves the word's start and end for clickOnHashtag. The query drops the leading symbol,
     * so "#sum" searches "sum".
     */
    private fun searchHashtag() {
        if (viewModel.searchModeHash) {

            viewModel.setHashRange(null)
            viewModel.cancelSearch()
            val (currentWord, start, end) = binding.editTextTextMultiLine.getCurrentWord(ValidationRegex.HASHTAG)
            viewModel.setHashtagStart(start)
            viewModel.setHashtagEnd(end)
            viewModel.stopSearchIfAny()
            viewModel.searchHashtag(currentWord.drop(1))
        }
    }

    /**
     * Mention twin of searchHashtag. The saved mentionStart is the start later used by
     * clickOnMention.
     */
    private fun searchMention() {
        if (viewModel.searchModeMention) {
            viewModel.cancelSearch()
            viewModel.setMentionRange(null)
            val (currentWord, start, end) = binding.editTextTextMultiLine.getCurrentWord(ValidationRegex.MENTION)
            viewModel.setMentionStart(start)
            viewModel.setMentionEnd(end)
            viewModel.stopSearchIfAny()
            viewModel.searchMention(currentWord.drop(1))
        }
    }

    /**
     * Enabled and inactive states differ only in text colour and isEnabled. setUiSaveButton
     * chooses between them.
     */
    private fun setActiveSaveButton() {
        binding.postBtn.setTextAppearance(R.style.TitleSecondary)
        binding.postBtn.setTextColor(Color.parseColor("#6672fa"))
        binding.postBtn.isEnabled = true
    }

    /**
     * Must be registered before setUi. In the edit flow setUi pre-fills the caption, and that
     * first change has to pass through this watcher to set notFirstTimeForEdit.
     */
    private fun setEditText() {

        binding.editTextTextMultiLine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                binding.editTextTextMultiLine.setTextAppearance(R.style.TitleMedium)
                val text = editable.toString()
                // When the caption contains the lineEmpty string resource, both search modes are
                // closed.
                if (binding.editTextTextMultiLine.text.toString()
                        .contains(getString(R.string.lineEmpty))
                ) {
                    hideHashMention()
                }
                // Captions of at least two characters are checked for a current hashtag and
                // mention word. Shorter ones reset the hashtag position, close both modes and
                // restore the extra options.
                if (text.length >= 2) {
                    setSearchModeMentionIfExist()
                    setSearchModeHashIfExist()

                } else {
                    hideHashtagMentionList()
                    setVariablesWhenCaptionUnderTwoCharacters()
                    setSearchModeMention(false)
                    setSearchModeHash(false)
                    ifIsVerifiedCreatorShowMoreChoices()
                }
                binding.editTextTextMultiLine.setTextColor(Color.parseColor("#050214"))


                // Strips every UnderlineSpan from the caption text on each change.
                editable?.let { s ->
                    val spans =
                        s.getSpans(0, s.length, UnderlineSpan::class.java)
                    for (span in spans) {
                        s.removeSpan(span)
                    }
                }
                // In the edit flow the save button tracks whether the text still equals the stored
                // caption.
                if (viewModel.uistate.stateCurrentValue.cameForEdit) {
                    setUiSaveButton()

                }
                notFirstTimeForEdit = true

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun setInactiveSaveButton() {
        binding.postBtn.setTextAppearance(R.style.TitleSecondary)
        binding.postBtn.setTextColor(Color.parseColor("#6F737A"))
        binding.postBtn.isEnabled = false
    }

    /**
     * Turns the mode off when the current word is not in the caption, contains a space or newline,
     * or is blank. Otherwise it turns the mode on, stops any search in flight and then runs
     * onActive to start a new one.
     */
    private fun setSearchMode(currentWord: String, setMode: (Boolean) -> Unit, onActive: () -> Unit) {
        if (binding.editTextTextMultiLine.text.toString().contains(currentWord)) {
            if (currentWord.contains(" ") || currentWord.contains("\n"))
                setMode(false)
            else {
                if (currentWord.isNotBlank()) {
                    setMode(true)
                    viewModel.stopSearchIfAny()
                    onActive()
                } else
                    setMode(false)
            }
        } else
            setMode(false)
    }

    /**
     * Hashtag mode has no extra step when switched off, unlike mention mode, which also hides the
     * list.
     */
    private fun setSearchModeHash(isActive: Boolean) {
        setUiIfCameForEditAccordingToSearchmode(isActive, {
            viewModel.setSearchModeHash(it)
        }) {}
    }

    /**
     * In the edit flow, detection waits until after the first watcher run. The upload flow always
     * detects.
     */
    private fun setSearchModeHashIfExist() {
        if (notFirstTimeForEdit && viewModel.uistate.stateCurrentValue.cameForEdit) {
            actionsForHashtagSearchMode()
        } else if (!viewModel.uistate.stateCurrentValue.cameForEdit) {
            actionsForHashtagSearchMode()

        }
    }

    private fun setSearchModeMention(isActive: Boolean) {
        setUiIfCameForEditAccordingToSearchmode(isActive, {
            viewModel.setSearchModeMention(it)
        }, {
            hideHashtagMentionList()
        })


    }

    private fun setSearchModeMentionIfExist() {
        if (notFirstTimeForEdit && viewModel.uistate.stateCurrentValue.cameForEdit) {
            actionsForMentionSearchMode()
        } else if (!viewModel.uistate.stateCurrentValue.cameForEdit) {
            actionsForMentionSearchMode()
        }

    }

    /**
     * Branches once on cameForEdit. Both branches share the keyboard-dismiss handlers below.
     */
    private fun setUi() {
        if (viewModel.uistate.stateCurrentValue.cameForEdit) {
            setUpUiFromEditCaption()
            binding.whoCanSeeThisLayout.hide()

        } else {
            setUpUiForUploadFlow()
            ifIsVerifiedCreatorShowMoreChoices()
        }

        binding.root.setOnClickListener {
            hideKeyboard(view)
        }
        // Returning false lets the touch continue to the Compose list, so scrolling and taps still
        // work while the keyboard closes.
        binding.mentionOrHashtagComposeView.setOnTouchListener { v, event ->
            hideKeyboard(view)

            false
        }
    }

    /**
     * Marks the cover as custom, relabels the option to remove it, hands the parsed thumbnail uri
     * to UploadHelper and shows it.
     */
    private fun setUiForThumb() {
        binding.changeCoverText.text = getString(R.string.remove_cover)
        viewModel.setCustomThumbnail(true)
        val uri = Uri.parse(viewModel.uistate.stateCurrentValue.thumbUri)
        UploadHelper.setCoverUri(uri)
        Glide.with(this@EditCaptionFragment).load(viewModel.uistate.stateCurrentValue.thumbUri)
            .into(binding.thumbnailImage)
    }

    /**
     * Save is enabled only when the edited text differs from the stored caption, so saving an
     * unchanged caption is not possible.
     */
    private fun setUiSaveButton() {
        if (viewModel.uistate.stateCurrentValue.caption == binding.editTextTextMultiLine.text.toString()) {
            setInactiveSaveButton()
        } else {
            setActiveSaveButton()
        }
    }

    /**
     * Suggestion taps route back into clickOnHashtag and clickOnMention. The load-more callback
     * does nothing; paging runs through onScrolledToEnd.
     */
    private fun setUpComposeView() {

        binding.mentionOrHashtagComposeView.setUpComposeFromBinding {
            HashtagOrMentionScreen(
                viewModel,
                actionHash = {
                    clickOnHashtag(it)
                },
                actionMention = {
                    clickOnMention(it)
                },
                refresh = {

                },
                numberForLoadMoreItems = 19
            )
        }
    }

    /**
     * true shows the custom cover. false sets up the default one: a video loads a frame of its own
     * uri and keeps the cover option, an image hides the cover option. Both media types are
     * recorded as the locally saved file, and other types change nothing.
     */
    private fun setUpThumbnail(removeThumbnail: Boolean) {
        val type = viewModel.uistate.stateCurrentValue.type
        if (removeThumbnail) {
            binding.changeCoverOption.show()
            setUiForThumb()
        } else {
            if (type == "video") {
                // A failure while loading the video frame is swallowed, so the thumbnail and saved
                // file may stay unset.
                try {


                    Glide.with(this@EditCaptionFragment)
                        .load(viewModel.uistate.stateCurrentValue.uri)
                        .into(binding.thumbnailImage)

                    viewModel.setLocallySavedFile(
                        viewModel.uistate.stateCurrentValue.uri,
                        viewModel.uistate.stateCurrentValue.type
                    )

                } catch (e: Exception) {
                }
            } else if (type == "image") {
                binding.changeCoverOption.hide()
                viewModel.setLocallySavedFile(
                    viewModel.uistate.stateCurrentValue.uri,
                    viewModel.uistate.stateCurrentValue.type
                )
            }
        }
    }

    private fun setUpUiForUploadFlow() {
        setUpThumbnail(false)
        checkIfExternalLinkExists()
        // Toggles the cover: with a custom one it asks the view model to remove it, otherwise it
        // loads image files and opens the picker, but only while the fragment is visible.
        binding.changeCoverOption.setSafeOnClickListener {
            val hasCustomThumbnail =
                viewModel.uistate.stateCurrentValue.hasCustomThumbnail
            if (hasCustomThumbnail) {
                viewModel.removeThumbnail()
            } else {

                viewModel.loadOnlyImageFiles(requireActivity())
                val coverPicker = CoverImagePickerBottomSheet.newInstance(requireActivity().applicationContext)
                if (isVisible)
                    coverPicker.show(parentFragmentManager, "pick cover image")
            }

        }

        // The button is disabled and its listener replaced with a no-op first, so further taps
        // cannot start a second upload.
        binding.postBtn.setSafeOnClickListener {
            hideKeyboard(view)
            it.isEnabled = false
            binding.postBtn.setSafeOnClickListener {}

            // The caption is given to the view model before the worker call reads the caption from
            // state.
            viewModel.setCaption(binding.editTextTextMultiLine.text.toString())
            UploadHelper.mentionList = viewModel.checkIfDeleteAnyMention(binding.editTextTextMultiLine.text.toString())

            // Private posts always upload with an empty external link, whatever was entered.
            val externalLink =
                if (viewModel.uistate.stateCurrentValue.postPrivacy == TypeOfPost.PRIVATE) "" else viewModel.uistate.stateCurrentValue.externalLink
            setUpUploadWorker(
                Uri.parse(viewModel.uistate.stateCurrentValue.uri),
                viewModel.uistate.stateCurrentValue.caption,
                viewModel.uistate.stateCurrentValue.type,
                viewModel.uistate.stateCurrentValue.uploadedHeight,
                viewModel.uistate.stateCurrentValue.uploadedWidth,
                viewModel.myProfile.value.data?.username ?: "",
                externalLink,
                viewModel.uistate.stateCurrentValue.postPrivacy,
                viewModel.myProfile.value.data?.profilePictureUri,
                viewModel.whereICameFrom,
                viewModel.myProfile.value.data?.id ?: "",
                viewModel.myProfile.value.data?.isUserCreator() ?: false,
                {
                    // Passed to the worker setup as a callback that stops the upload process on
                    // the view model.
                    viewModel.stopUploadProcess()
                },
                false,
                ""
            )

        }

        binding.mBackButtonCaption.setSafeOnClickListener {
            findNavController().popBackStack()
        }

        // Only verified users get privacy choices. Privacy starts public, and choosing to add a
        // link forces public before moving to the link screen.
        if (viewModel.isUserVerified()) {
            ifIsVerifiedCreatorShowMoreChoices()
            viewModel.editPrivacy(TypeOfPost.PUBLIC)
            binding.friendsLayout.setSafeOnClickListener {
                viewModel.editPrivacy(TypeOfPost.PRIVATE)
            }
            binding.norviTecLayout.setSafeOnClickListener {
                viewModel.editPrivacy(TypeOfPost.PUBLIC)
            }
            binding.addExternalLinkLayout.setSafeOnClickListener {
                viewModel.editPrivacy(TypeOfPost.PUBLIC)
                next()
            }
        }
    }

    /**
     * Edit flow: no cover change, a Save label, and the stored caption pre-filled, which fires the
     * watcher once. Save sends the current text through editCaption, back goes through the view
     * model, and privacy is set to PRIVATE.
     */
    private fun setUpUiFromEditCaption() {
        binding.changeCoverOption.hide()
        binding.postBtn.setText(R.string.common_save)
        binding.editTextTextMultiLine.setText(viewModel.uistate.stateCurrentValue.caption)
        setUiSaveButton()
        binding.postBtn.setSafeOnClickListener {
            viewModel.editCaption(binding.editTextTextMultiLine.text.toString())
        }


        binding.mBackButtonCaption.setSafeOnClickListener {
            viewModel.goBackFromUpdate()
        }
        viewModel.editPrivacy(TypeOfPost.PRIVATE)
    }

    /**
     * Registers the activity with the upload delegate, then sends event names from both state
     * streams to the one handler. A true cancelSearch value cancels any running search.
     */
    private fun setUpViewModel() {
        registerDelegate(activity)
        viewModel.mentionHashtagState.subscribeToState(viewLifecycleOwner) { mentionHashState ->
            eventHandler.handleEvent(mentionHashState.eventName)
        }
        viewModel.uistate.subscribeToState(viewLifecycleOwner) { uploadState ->
            eventHandler.handleEvent(uploadState.eventNames)
        }
        viewModel.cancelSearch.observe(viewLifecycleOwner) {
            if (it)
                cancelSearch()

        }
    }

    /**
     * Clears the stored hashtag position so a later pick cannot reuse an old range.
     */
    private fun setVariablesWhenCaptionUnderTwoCharacters() {
        viewModel.setHashtagStart(-1)
        viewModel.setHashRange(null)
    }

    private fun showHashtagMentionList() {
        binding.mentionOrHashtagComposeView.show()

    }

    /**
     * Upload events: going back pops this screen and then resets the event to none, closing the
     * cover picker shows the custom cover, removing the cover restores the media's own thumbnail,
     * and a privacy update syncs the toggles.
     */
    private fun uploadEvents(handler: EventsHandler) {
        handler.set(UpLoadEvents.BottomSheetGoBack::class) {
            findNavController().popBackStack()

            viewModel.setEventNone()
        }
        handler.set(UpLoadEvents.BottomSheetCloseThumbnail::class) {
            setUpThumbnail(true)
        }
        handler.set(UpLoadEvents.RemoveThumbnail::class) {
            viewModel.setCustomThumbnail(false)
            binding.changeCoverText.text = getString(R.string.change_cover)
            Glide.with(requireContext())
                .load(viewModel.uistate.stateCurrentValue.uri)
                .into(binding.thumbnailImage)
        }
        handler.set(UpLoadEvents.UpdatePrivacy::class) {
            // Private checks the friends toggle and hides the external-link option. Any other
            // privacy checks the other toggle and shows it.
            when (viewModel.uistate.stateCurrentValue.postPrivacy) {
                TypeOfPost.PRIVATE -> {
                    binding.friendsToggle.isChecked = true
                    binding.norviTecToggle.isChecked = false
                    binding.addExternalLinkLayout.hide()
                }

                else -> {
                    binding.friendsToggle.isChecked = false
                    binding.norviTecToggle.isChecked = true
                    binding.addExternalLinkLayout.show()
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddCaptionAllLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }

    /**
     * On returning from the cover picker, a custom thumbnail is reloaded and the option relabelled
     * to remove it.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.uistate.stateCurrentValue.hasCustomThumbnail) {
            Glide.with(this@EditCaptionFragment)
                .load(viewModel.uistate.stateCurrentValue.thumbUri)
                .into(binding.thumbnailImage)
            binding.changeCoverText.text = getString(R.string.remove_cover)
        }
    }

    /**
     * Hashtag mode pages hashtags. Every other case, including no active mode, pages mentions.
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

    /**
     * Order matters: the watcher must exist before setUi pre-fills an edited caption, and
     * subscriptions before UI actions that emit events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpComposeView()
        setEditText()
        setUpViewModel()
        setUi()
    }

    /**
     * Stores the mode first, then updates the UI. In the upload flow, turning a mode on hides the
     * extra options, and turning it off restores them before running uiWhenIsNotActive. In the
     * edit flow only turning a mode off reacts, running uiWhenIsNotActive first.
     */
    fun setUiIfCameForEditAccordingToSearchmode(
        isActive: Boolean,
        setSearchMode: (Boolean) -> Unit,
        uiWhenIsNotActive: () -> Unit
    ) {
        setSearchMode(isActive)
        if (!viewModel.uistate.stateCurrentValue.cameForEdit) {
            if (isActive)
                hideMoreActionsIfIsVerifiedCreator()
            else {
                ifIsVerifiedCreatorShowMoreChoices()
                uiWhenIsNotActive()
            }
        } else if (!isActive) {
            uiWhenIsNotActive()
            ifIsVerifiedCreatorShowMoreChoices()
        }
    }

}
