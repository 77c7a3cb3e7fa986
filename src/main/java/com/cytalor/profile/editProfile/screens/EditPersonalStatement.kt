/*
 * Lets the user edit their profile bio in a text field limited to 280 characters, with inline
 * search and insertion of @mentions and #hashtags. The fragment shares the activity-scoped
 * EditProfileViewModel, which holds the bio, the mention and hashtag ranges, the search modes and
 * the save results. On each edit, the text watcher stores the bio, updates the counter, finds the
 * word at the cursor and starts a mention or hashtag search. The fragment then shows the
 * suggestion list when the view model reports loaded or empty results. Picking a suggestion writes
 * it over the stored start/end range, and Save sends the text while the fragment reacts to the
 * SaveSuccess, SaveError or NavigateBack events.
 */
package com.cytalor.profile.editProfile.screens

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.mirerio.profile.databinding.FragmentEditPersonalStatementBinding
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.composable.hashtagMention.HashtagOrMentionScreen
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.domain.MentionRow
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.getCurrentWord
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setStringWithStartEndRanges
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagState
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagStateEvents
import com.selvatec.android.utils.ScrollListener
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPersonalStatement : BaseFragment(), ScrollListener {
    private var binding: FragmentEditPersonalStatementBinding by ResettableReference(ref)
    /**
     * The owner is the activity, so this view model and its state are shared with other fragments
     * of the same activity and outlive this fragment.
     */
    private val viewModel by viewModel<EditProfileViewModel>(ownerProducer = { requireActivity() })


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditPersonalStatementBinding.inflate(inflater)
        // Save starts disabled and is only enabled by the text watcher or SaveError when the view
        // model reports the bio as changed.
        binding.btnSave.isEnabled = false
        (viewModel.myProfile.value as Resource<UserProfile>).data?.let {
            // This runs before addTextWatcher in onViewCreated, so filling in the stored bio here
            // does not trigger the watcher's search or button logic.
            populateProfileInfo(it)
        }
        registerTopToast(binding.root)
        binding.charText.text = getString(
            R.string.char_of_text,
            binding.personalStatementEt.text.toString().length.toString(),
            280
        )
        binding.topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)
        registerTopToast(
            binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0
        )

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewModel()
        setUpUi()
        addTextWatcher()
        // Seeds the view model with the profile's existing bio mentions, converted to mention
        // details, so later edits and checkIfDeleteAnyMention can compare against them.
        viewModel.setMentionDetails(
            (viewModel.myProfile.value as Resource<UserProfile>).data?.mentionBioRequest?.mapNotNull {
                it?.convertToMentionDetails()
            })
        binding.btnSave.setSafeOnClickListener {
            val currentText = binding.personalStatementEt.text.toString()
            // Mentions are checked against the current text before saving. Afterwards the button
            // stays disabled until another edit, or a SaveError with a changed bio, enables it
            // again.
            viewModel.checkIfDeleteAnyMention(currentText)
            viewModel.saveBio(currentText)
            inactiveButton()
        }
        binding.btnCancel.setSafeOnClickListener {
            viewModel.goBack()
        }
    }

    private fun clickOnHashtag(tag: HashTag) {
        try {
            // Only the tag's own length is added to the current length, and the sum must stay
            // below 280. For example, 270 + 6 for "summer" gives 276, so the tag is inserted, but
            // 275 + 5 gives 280, so nothing happens.
            if (binding.personalStatementEt.text.toString().length + tag.hashtag.length < 280
            ) {
                // Replaces the span from the stored hashtag start to hashtagEnd with the full tag
                // plus a trailing space, so the next word starts fresh.
                binding
                    .personalStatementEt.setStringWithStartEndRanges(
                        startRange = viewModel.hashTagStart,
                        endRange = (viewModel.mentionHashtagState.stateCurrentValue as MentionHashtagState).hashtagEnd,
                        newText = "#${tag.hashtag} "
                    )
                setSearchModeHash(false)
                hideMentionHashtag()
            }
        } catch (e: Exception) {
            // failed insertions are ignored
        }
    }

    private fun clickOnMention(row: MentionRow) {
        try {
            // A null username counts as zero length here, and it becomes an empty string in
            // setMentionId below.
            if (binding.personalStatementEt.text.toString().length + (row.username?.length ?: 0) < 280
            ) {
                binding
                    .personalStatementEt.setStringWithStartEndRanges(
                        startRange = viewModel.mentionStart,
                        endRange = (viewModel.mentionHashtagState.stateCurrentValue as MentionHashtagState).mentionEnd,
                        newText = "@${row.username ?: ""} "
                    )
                // Records the chosen user's id with their username so that the view model can link
                // the inserted mention to an account.
                viewModel.setMentionId(row.id ?: "", row.username ?: "")

                setSearchModeMention(false)
                hideMentionHashtag()
            }
        } catch (e: Exception) {
            // failed insertions are ignored
        }

    }

    private fun setUpViewModel() {
        observeMentionHashtagState()
        observeUiState()
    }

    private fun observeUiState() {
        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
            when (it.eventName) {
                Mode.Saved -> {
                    viewModel.showPhoneDialog()
                    // The phone dialog is requested on every successful save, but navigation back
                    // only happens while this fragment is visible.
                    if (isVisible) {
                        viewModel.goBack()
                    }
                }

                Mode.NavigateBack -> {
                    this.findNavController().navigateUp()

                }

                Mode.Error -> {
                    showTopToast(true, getString(R.string.request_error))
                    // Save is re-enabled after a failure only when the bio still differs, so the
                    // user can retry.
                    if (viewModel.isBioChanged()) {
                        activeButton()
                    }
                }

                else -> {
                    /*nothing*/
                }
            }
        }
    }

    private fun observeMentionHashtagState() {
        viewModel.mentionHashtagState.subscribeToState(viewLifecycleOwner) {
            when (it.eventName) {
                // Every loaded, empty or load-more result for either search type reveals the
                // shared suggestion list. Other events leave its visibility unchanged.
                MentionHashtagStateEvents.IsEmptyHashtag -> showMentionHashtag()
                MentionHashtagStateEvents.IsEmptyMention -> showMentionHashtag()
                MentionHashtagStateEvents.ItemsLoadedHashtag -> showMentionHashtag()
                MentionHashtagStateEvents.ItemsLoadedMention -> showMentionHashtag()
                MentionHashtagStateEvents.LoadMoreHashtag -> showMentionHashtag()
                MentionHashtagStateEvents.LoadMoreMention -> showMentionHashtag()
                else -> { /*none*/
                }
            }
        }
        viewModel.cancelSearch.observe(viewLifecycleOwner) {
            if (it) {
                cancelSearch()
            }
        }
    }

    private fun addTextWatcher() {

        binding.personalStatementEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Called before the edit is applied, so it passes the text as it stood before this
                // change to the view model.
                viewModel.updateText(binding.personalStatementEt.text.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                binding.personalStatementEt.maxLines = 10
                viewModel.setBio(s.toString())
                setCharText()
                // Text shorter than two characters cannot hold a trigger symbol plus a query, so
                // both search modes and the hashtag start and range are reset and the list is
                // hidden.
                if (text.length >= 2) {
                    setSearchModeMentionIfExist()
                    setSearchModeHashIfExist()
                } else {
                    hideMentionHashtag()
                    viewModel.setHashtagStart(-1)
                    viewModel.setHashRange(null)
                    setSearchModeMention(false)
                    setSearchModeHash(false)
                }
                // The Save button's state follows isBioChanged after every edit, including edits
                // made by inserting a suggestion.
                if (viewModel.isBioChanged()) {
                    activeButton()
                } else {
                    inactiveButton()
                }
            }

        })
    }

    private fun setSearchModeMentionIfExist() {
        setSearchMode(
            binding.personalStatementEt.getCurrentWord(ValidationRegex.MENTION).first, { res ->
                setSearchModeMention(res)
            }) {
            searchMention()
        }
    }

    private fun setSearchModeHashIfExist() {
        setSearchMode(
            binding.personalStatementEt.getCurrentWord(ValidationRegex.HASHTAG).first, { res ->
                setSearchModeHash(res)
            }) {
            searchHashtag()
        }
    }

    private fun setSearchModeHash(res: Boolean) {
        viewModel.setSearchModeHash(res)
        if (res) showMentionHashtag()
    }

    private fun setSearchModeMention(res: Boolean) {
        viewModel.setSearchModeMention(res)
        if (res) showMentionHashtag()
    }

    private fun searchMention() {
        if (viewModel.searchModeMention) {
            viewModel.setMentionRange(null)
            viewModel.cancelSearch()
            // For example, typing "hi @an" stores the word's offsets and searches for "an", with
            // the leading symbol dropped.
            binding.personalStatementEt.getCurrentWord(ValidationRegex.MENTION).apply {
                viewModel.setMentionStart(second)
                viewModel.setMentionEnd(third)
                showMentionHashtag()
                viewModel.stopSearchIfAny()
                viewModel.searchMention(first.drop(1))
            }
        }
    }

    private fun searchHashtag() {
        if (viewModel.searchModeHash) {
            viewModel.setHashRange(null)
            viewModel.cancelSearch()
            // The list is shown before the offsets are stored here, while searchMention shows it
            // after storing them.
            showMentionHashtag()

            // Stores the word's start and end offsets, which clickOnHashtag later reads to replace
            // the typed word.
            binding.personalStatementEt.getCurrentWord(ValidationRegex.HASHTAG).apply {
                viewModel.setHashtagStart(second)
                viewModel.setHashtagEnd(third)
                // Any search still running is stopped before the new query starts, so an older
                // request cannot overwrite the newer results.
                viewModel.stopSearchIfAny()
                viewModel.searchHashtag(first.drop(1))
            }
        }
    }

    private fun cancelSearch() {
        viewModel.cancelSearch()
    }

    /**
     * bool holds the word found by getCurrentWord, not a flag. Search mode is switched on only
     * when that word is in the text, is not blank and contains no space or newline. Otherwise
     * onResult receives false.
     */
    private fun setSearchMode(
        bool: String, onResult: (Boolean) -> Unit, onMatch: () -> Unit
    ) {
        if (binding.personalStatementEt.text.toString().contains(bool)) {
            if (bool.contains(" ") || bool.contains("\n")) onResult(false)
            else if (bool.isNotBlank()) {
                onResult(true)
                viewModel.stopSearchIfAny()
                onMatch()
            } else onResult(false)

        } else onResult(false)
    }

    private fun setUpUi() {
        binding.hashtagOrMentionComposeView.setOnTouchListener { _, _ ->
            hideKeyboard(view)
            false
        }
        binding.hashtagOrMentionComposeView.setUpComposeFromBinding {
            HashtagOrMentionScreen(
                viewModel, actionHash = { tag ->
                    clickOnHashtag(tag)
                }, actionMention = { row ->
                    clickOnMention(row)
                },
                refresh =
                {
                    if (viewModel.searchModeMention) {
                        setSearchModeMentionIfExist()
                    } else {
                        setSearchModeHashIfExist()
                    }

                })
        }
        binding.parentLayout.setOnClickListener {
            hideKeyboard(it)
        }

        // Binding the callback to viewLifecycleOwner removes it with the view. Until then, system
        // back goes through viewModel.goBack, like Cancel.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.goBack()
                }
            }
        )
    }

    override fun onDestroy() {
        // Clears Glide's in-memory image cache whenever this fragment is destroyed.
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }

    private fun showMentionHashtag() {
        binding.hashtagOrMentionComposeView.show()
    }

    private fun hideMentionHashtag() {
        binding.hashtagOrMentionComposeView.hide()
    }

    override fun onScrolledToEnd() {
        // When both search modes are active, the hashtag mode takes priority for loading more
        // results.
        if (viewModel.searchModeHash)
            viewModel.scrolledToSearchItemsEndHashtag()
        else viewModel.scrolledToSearchItemsEndMention()
    }

    private fun activeButton() {
        binding.btnSave.isEnabled = true
        binding.saveText.setTextColor(Color.parseColor("#6672FA"))
    }

    private fun inactiveButton() {
        binding.btnSave.isEnabled = false
        binding.saveText.setTextColor(Color.parseColor("#6F737A"))
    }

    private fun populateProfileInfo(profile: UserProfile) {
        viewModel.setBio(profile.bio)
        binding.personalStatementEt.setText(profile.bio)

    }

    private fun setCharText() {
        binding.charText.text = getString(
            R.string.char_of_text,
            binding.personalStatementEt.text.toString().length.toString(),
            280
        )
        // If an edit pushes the text past 280 characters, the text is replaced with
        // beforeChangeStatement, or with an empty string when none is set. This setText call runs
        // the text watcher again.
        if (binding.personalStatementEt.length() > 280)
            binding.personalStatementEt
                .setText(viewModel.uiState.stateCurrentValue?.beforeChangeStatement ?: "")
    }

    companion object
}
