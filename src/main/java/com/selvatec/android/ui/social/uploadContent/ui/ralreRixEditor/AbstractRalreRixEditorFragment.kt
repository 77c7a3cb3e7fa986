/*
 * Runs the text editor for writing or editing a flow post: it watches the input field, recounts
 * its length with each link weighted, colours URLs, opens a hashtag or mention search panel when
 * the cursor sits in such a word, and shows a link preview. On each text change, onTextChanged
 * first sends the text to linksViewmodel; afterTextChanged then builds URL spans and the weighted
 * count on a background dispatcher and goes back to the main thread to update the counter, the
 * post or edit flag, the search mode and the spans. The search methods store the word's start and
 * end in uploadViewModel, and clickOnHashtag and clickOnMention read them back to replace that
 * word. onCreateView must inflate the binding before onViewCreated runs setUpViewModels and then
 * setUpUi, since every method reads binding.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.R
import app.ui.binding.UploadRalreRixBinding
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.composable.hashtagMention.HashtagOrMentionScreen
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.domain.MentionRow
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.getCurrentWord
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setStringWithStartEndRanges
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.ui.social.socialListsRalreRix.presentation.RalreRixLinkViewmodel
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.utils.ScrollListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

const val FLOW_POST_MAX_CHARS = 800

const val FORCED_LINK_LENGTH = 27

abstract class AbstractRalreRixEditorFragment : BaseNavHostFragment(), ScrollListener {
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    var binding by ResettableReference<UploadRalreRixBinding>(getRef())
    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so its search flags,
     * word ranges and events are shared with other fragments of that activity.
     */
    val uploadViewModel: UploadViewModel by sharedViewModel()
    /**
     * Set by each subclass; setUpUi checks it to choose between the edit flag, with its
     * unchanged-text rule, and the post flag.
     */
    abstract val ralreRixEditorMode : RalreRixEditorMode



    /**
     * Replaces the word between hashTagStart and hashtagEnd, which searchHashtag stored, with
     * "#tag " plus a trailing space. It runs only if the raw length stays below 800: text of 790
     * plus "travel" (6) gives 796 and is inserted, while a 10-character tag gives 800 and is
     * skipped with the panel left open. Any exception is caught and ignored.
     */
    protected fun clickOnHashtag(tag: HashTag){
        try{
            if (binding.input.text.length + tag.hashtag.length < 800) {
                binding.input.setStringWithStartEndRanges(
                    uploadViewModel.hashTagStart,
                    uploadViewModel.mentionHashtagState.stateCurrentValue.hashtagEnd,
                    "#${tag.hashtag} "
                )
                // The insertion fires the text watcher again, and that pass works out the search
                // mode anew from the cursor position.
                uploadViewModel.setSearchModeHash(false)
                hideMentionHashtag()
            }
        }catch (e: Exception){}
    }

    /**
     * Works like clickOnHashtag, but over the range stored by searchMention, and it also records
     * the chosen user.
     */
    protected fun clickOnMention(row: MentionRow) {
        try {
            if (binding.input.text.length + row.username.orEmpty().length < 800) {
                binding.input.setStringWithStartEndRanges(
                    uploadViewModel.mentionStart,
                    uploadViewModel.mentionHashtagState.stateCurrentValue.mentionEnd,
                    "@${row.username} "
                )
                // Null id or username is stored as an empty string.
                uploadViewModel.setMentionId(
                    row.id ?: "",
                    row.username ?: ""
                    )
                uploadViewModel.setSearchModeMention(false)
                hideMentionHashtag()
            }
        }catch (e: Exception){}
    }



    //?---------------------------------------------------------------------------------------------
    //? Hide mention/hashtag container and adjust flow scrollview height to fit this state
    //?---------------------------------------------------------------------------------------------

    protected fun hideMentionHashtag() {
        // Mirror of showMentionHashtag: the scroll view's bottom is tied back to the top of the
        // character counter, so it grows into the space the hidden panel leaves.
        binding.hashtagOrMentionComposeView.hide()

        ConstraintSet().apply {
            clone(binding.constraintLayout)
            connect(R.id.flowScrollView, ConstraintSet.BOTTOM, R.id.char_text, ConstraintSet.TOP)
        }.applyTo(binding.constraintLayout)
    }

    // Colours and underlines every URL found in the text
    protected fun processSpannable(text: String): SpannableStringBuilder {
        // Works on a copy of the text, so the caller decides where the spans end up; setUpUi
        // copies them onto the live Editable.
        val spannableString = SpannableStringBuilder(text)

        val matcher = ValidationRegex.READ_URL.findAll(text)

        for (matchResult in matcher) {
            val start = matchResult.range.first
            // Regex ranges are inclusive and setSpan takes an exclusive end, so a URL at 4..7 gets
            // spans over 4 to 8.
            val end = matchResult.range.last + 1
            // The colour span is added only while the fragment has a context; the underline and
            // clickable spans are always added.
            context?.let {
                spannableString.setSpan(
                    ForegroundColorSpan(it.resources.getColor(R.color.accent_ocean_transparent_700, null)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableString.setSpan(
                UnderlineSpan(),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // updateDrawState sets the same colour and turns off the ClickableSpan's own
            // underline, so the underline comes only from the UnderlineSpan above; onClick is
            // empty, so a tap does nothing.
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        context?.let {
                            ds.color = it.resources.getColor(
                                R.color.accent_ocean_transparent_700, null
                            )
                        }
                        ds.isUnderlineText = false
                    }
                    override fun onClick(widget: View) {
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }


    //?---------------------------------------------------------------------------------------------
    //? Search hashtags or mentions for the word at the cursor
    //?---------------------------------------------------------------------------------------------
    private fun searchHashtag(){
        // Acts only in hashtag mode. Earlier searches are cancelled and the list is cleared first,
        // so results from a previous word don't mix with the new query.
        if (uploadViewModel.searchModeHash) {
            uploadViewModel.cancelSearch()
            uploadViewModel.stopSearchIfAny()
            uploadViewModel.resetHashtagList()
            val (substring, start, end) = binding.input.getCurrentWord(
                ValidationRegex.HASHTAG
            )
            // These indices let clickOnHashtag replace exactly this word later.
            uploadViewModel.setHashtagStart(start.toInt())
            uploadViewModel.setHashtagEnd(end.toInt())
            // drop(1) takes off the word's first character before the query is sent.
            uploadViewModel.searchHashtag(substring.drop(1))
        }
    }

    private fun searchMention(){
        // Same sequence as searchHashtag, but for mentions and the mention range.
        if (uploadViewModel.searchModeMention) {
            uploadViewModel.cancelSearch()
            uploadViewModel.stopSearchIfAny()
            uploadViewModel.resetMentionList()
            val (substring, start, end) = binding.input.getCurrentWord(
                ValidationRegex.MENTION
            )
            uploadViewModel.setMentionStart(start.toInt())
            uploadViewModel.setMentionEnd(end.toInt())
            uploadViewModel.searchMention(substring.drop(1))
        }
    }

    //?---------------------------------------------------------------------------------------------
    //? Check whether the cursor is inside a mention or hashtag and toggle the search mode
    //?---------------------------------------------------------------------------------------------

    fun setSearchModeIfMentionOrHashtagExists(){
        // Both candidates are computed, and the mention is checked first, so it wins if both
        // match.
        val (mention, startMentionIndex, endMentionIndex) = binding.input.getCurrentWord(
            ValidationRegex.MENTION
        )
        val (hashtag, startHashtagIndex, endHashtagIndex) = binding.input.getCurrentWord(
            ValidationRegex.HASHTAG
        )
        val endSelection = binding.input.selectionEnd

        // The cursor must lie in start+1..end+1 inclusive. For a word with start 5 and end 8,
        // cursor positions 6 to 9 open the search, while 5, just before the word, hides the panel.
        // The contains check also needs the word to still be in the text.
        if (mention.isNotBlank() && binding.input.text.toString().contains(mention)
            && (endSelection in startMentionIndex.toInt() + 1..endMentionIndex.toInt() + 1)
        ) {
            uploadViewModel.setSearchModeMention(true)
            searchMention()
            showMentionHashtag()

        } else if (hashtag.isNotBlank() && binding.input.text.toString().contains(hashtag)
            && (endSelection in startHashtagIndex.toInt() + 1..endHashtagIndex.toInt() + 1)
        ) {
            uploadViewModel.setSearchModeHash(true)
            searchHashtag()
            showMentionHashtag()
        }else {
            uploadViewModel.setSearchModeMention(false)
            uploadViewModel.setSearchModeHash(false)
            hideMentionHashtag()
        }
    }
    //?---------------------------------------------------------------------------------------------
    //? Initial setup of user input text listeners and main avatar
    //?---------------------------------------------------------------------------------------------

    private fun setUpUi() {
        binding.input.apply {
            requestFocus()
            showKeyboard(this)
            isNestedScrollingEnabled = true

            // SupervisorJob keeps one failed job from cancelling the scope, so later text changes
            // can still launch work.
            val coroutineScope = viewLifecycleOwner.lifecycleScope
            // While a launched job is pending, further afterTextChanged calls return at once;
            // edits made in that time are processed once that job finishes.
            var isUpdatingText = false

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (isUpdatingText) return
                    if (!s.isNullOrBlank()) {
                        isUpdatingText = true
                        val originalText = s.toString()
                        // Needs at least two characters, such as "#a", before any search is tried.
                        var canSearchHashtagOrMention = originalText.length >= 2

                        // Span building and URL counting run on Default; all view and view-model
                        // updates are switched back to Main below.
                        coroutineScope.launch(Dispatchers.Default) {
                            val spannableString = processSpannable(originalText)

                            // Each link counts as 27 characters towards the limit
                            var textWithoutUrls = 0
                            var numLinks = 0
                            ValidationRegex.READ_URL.findAll(originalText).forEach { linkMatch ->
                                val link = linkMatch.value
                                textWithoutUrls += link.length
                                numLinks += 1
                            }
                            val textLenght = originalText.length - textWithoutUrls + numLinks * 27

                            withContext(Dispatchers.Main) {

                                binding.charText.text = getString(
                                    R.string.char_of_text,
                                    textLenght.toString(),
                                    800
                                )

                                // The counter turns red only when the weighted count is above 800,
                                // so exactly 800 stays black.
                                binding.charText.setTextColor(
                                    if(textLenght > 800)
                                        Color.RED
                                    else
                                        Color.BLACK
                                )

                                // In edit mode, saving is allowed only if the text differs from
                                // the stored post text and the weighted count is at most 800, as
                                // in post mode below.
                                if (ralreRixEditorMode == RalreRixEditorMode.EditRalreRix){
                                    val isNewText =
                                        originalText != uploadViewModel.ralreRixState.stateCurrentValue.editRalreRixContent.text
                                    uploadViewModel.setAbleToEditFlow(
                                        !s.isNullOrBlank()
                                                && isNewText
                                                && textLenght <= 800)

                                    // Unchanged text, such as the original content being loaded,
                                    // also skips the search.
                                    if (!isNewText)
                                        canSearchHashtagOrMention = false

                                } else
                                    uploadViewModel.setAbleToPostFlow((!s.isNullOrBlank()
                                            && textLenght <= 800))

                                if (canSearchHashtagOrMention)
                                    setSearchModeIfMentionOrHashtagExists()
                                else{
                                    // Any running search is stopped and both modes are cleared, so
                                    // onScrolledToEnd and the click handlers don't act on a stale
                                    // word.
                                    uploadViewModel.stopSearchIfAny()
                                    uploadViewModel.setSearchModeMention(false)
                                    uploadViewModel.setSearchModeHash(false)
                                    hideMentionHashtag()
                                }

                                // The spans were built from originalText, but the live text may
                                // have changed since, so each one is clamped to its current
                                // length. With text now 15 long, a span at 10..20 becomes 10..15
                                // and one at 18..20 becomes 14..15, while spans that end up empty
                                // are skipped.
                                val selectionStart = binding.input.selectionStart
                                val maxLength = s.length  // Get the current text length

                                s.getSpans(0, s.length, Any::class.java)
                                    .filter { it is ForegroundColorSpan || it is UnderlineSpan || it is ClickableSpan }
                                    .forEach { s.removeSpan(it) }

                                spannableString.getSpans(0, spannableString.length, Any::class.java)
                                    .forEach { span ->
                                        var spanStart = spannableString.getSpanStart(span)
                                        var spanEnd = spannableString.getSpanEnd(span)
                                        val spanFlags = spannableString.getSpanFlags(span)

                                        if (spanStart >= maxLength) spanStart = maxLength - 1
                                        if (spanEnd > maxLength) spanEnd = maxLength

                                        if (spanStart >= 0 && spanStart < spanEnd) {
                                            s?.setSpan(span, spanStart, spanEnd, spanFlags)
                                        }
                                    }
                                // Puts the cursor back, capped at the current length, then
                                // releases the re-entry guard.
                                binding.input.setSelection(selectionStart.coerceAtMost(s.length))
                                isUpdatingText = false
                                if (s.toString() != originalText)
                                    afterTextChanged(s)
                            }
                        }
                    } else {
                        // Blank or empty text blocks both posting and editing. The counter shows
                        // the raw length, spaces included, or "0" for null.
                        uploadViewModel.setAbleToPostFlow(false)
                        uploadViewModel.setAbleToEditFlow(false)

                        binding.charText.text = getString(
                            R.string.char_of_text,
                            s?.length ?: "0",
                            800
                        )
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Runs before afterTextChanged on every change, blank text included, so link
                // detection gets the text without waiting for the background job.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        linksViewmodel.searchForLinks(s.toString())
                    }
                }
            })
        }


        // Starting counter value, until the first text change replaces it.
        binding.charText.text = getString(R.string.char_of_text, "0", 800)
        // A null profile gives the avatar no picture URI and no creator halo.
        val profile = uploadViewModel.myProfile.value.data as UserProfile?

        binding.avatar.apply {
            setAvatarIcon(profile?.profilePictureUri)
            showCreatorHalo(profile?.isUserCreator() ?: false)
        }


        // The panel reads its lists from uploadViewModel and sends taps to the click handlers
        // above; the create-hashtag callback is a no-op here.
        binding.hashtagOrMentionComposeView.apply {
            isNestedScrollingEnabled = true

            setUpComposeFromBinding {
                HashtagOrMentionScreen(
                    viewmodel = uploadViewModel,
                    actionHash = { clickOnHashtag(it) },
                    actionMention = { clickOnMention(it) },
                    refresh = {}
                )
            }
        }

        // Each state emission sets the compose content again. The preview shows only if the user
        // allows it, links were found, the preview has a non-blank title and domain, and the input
        // is not blank; null input text passes because of the != false test. Otherwise the content
        // is empty.
        linksViewmodel.ralreRixLinkState.subscribeToState(viewLifecycleOwner) { linkState->
            binding.linkPreviewComposeView.setUpComposeFromBinding {
                val preview = linkState.preview

                if (linkState.previewAllowedByUser
                    && linkState.links.isNotEmpty()
                    && preview != null
                    && !preview.title.isNullOrBlank()
                    && !preview.domain.isNullOrBlank()
                    && binding.input.text?.isNotBlank() != false) {
                    LinkPreviewComponent(
                        imageKey = preview.imageKey,
                        title = preview.title,
                        description = preview.description,
                        faviconKey = preview.faviconKey,
                        domain = preview.domain,
                        onClick = { },
                        onCloseClick = { linksViewmodel.hidePreview() },
                        showCloseButton = true
                    )
                }
            }
        }
    }

    //?---------------------------------------------------------------------------------------------
    //? Observe back events: close the mention/hashtag box first, otherwise navigate back
    //?---------------------------------------------------------------------------------------------

    private fun setUpViewModels() {
        // A back event first closes an open search panel and only pops the back stack when no
        // panel is open.
        uploadViewModel.uistate.subscribeToState(viewLifecycleOwner) {
            if (it.eventNames == UpLoadEvents.BottomSheetGoBack) {
                if (binding.hashtagOrMentionComposeView.isVisible) {
                    hideMentionHashtag()
                } else {
                    findNavController().popBackStack()
                }
            // The event is reset after handling, so a later emission of the same state doesn't act
            // on it twice.
            uploadViewModel.setEventNone()
            }
        }
    }

    //?---------------------------------------------------------------------------------------------
    //? Show mention or hashtags box and adjust the main flow scroll view to fit this new size
    //?---------------------------------------------------------------------------------------------

    private fun showMentionHashtag() {
        // The scroll view's bottom is tied to the panel's top, so the post text stays above the
        // panel instead of under it.
        binding.hashtagOrMentionComposeView.show()

        ConstraintSet().apply {
            clone(binding.constraintLayout)
            connect(R.id.flowScrollView, ConstraintSet.BOTTOM, R.id.hashtagOrMentionComposeView, ConstraintSet.TOP)
        }.applyTo(binding.constraintLayout)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, which reads binding throughout.
        binding = UploadRalreRixBinding.inflate(inflater)
        (this.activity as? BaseActivity)?.registerTopToastInBottomSheet(binding.root)

        return binding.root
    }

    /**
     * Loads more hashtag results in hashtag mode; otherwise, even when neither mode is set, it
     * loads more mention results.
     */
    override fun onScrolledToEnd() {
        if (uploadViewModel.searchModeHash)
            uploadViewModel.scrolledToSearchItemsEndHashtag()
        else
            uploadViewModel.scrolledToSearchItemsEndMention()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls need the binding from onCreateView and viewLifecycleOwner, which exist only
        // from this point on.
        setUpViewModels()
        setUpUi()
    }


    /**
     * Unlike uploadViewModel, Koin's viewModel() scopes this one to the fragment itself; the lazy
     * delegate creates it the first time setUpUi or the text watcher reads it.
     */
    val linksViewmodel: RalreRixLinkViewmodel by viewModel()
}
