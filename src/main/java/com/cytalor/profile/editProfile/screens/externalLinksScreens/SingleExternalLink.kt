/*
 * Screen for adding a new external profile link or editing or removing an existing one, using an
 * EditProfileViewModel shared with the host activity. When the view model's editLink is set, the
 * screen runs in edit mode: it prefills both fields and shows the remove button. Otherwise it runs
 * in add mode. Text watchers on both fields re-run validation on every edit and enable Save only
 * when the form has no errors and differs from editLink. The view model's state events trigger its
 * dialogs, navigation or an error toast, and back or cancel first asks before discarding edits.
 */
package com.cytalor.profile.editProfile.screens.externalLinksScreens

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import com.mirerio.profile.databinding.FragmentSingleExternalLinkBinding
import com.welledor.sdk.R
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.textWithoutSpaces
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.DialogBuilder

import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SingleExternalLink : BaseFragment() {

    /**
     * The binding property below is read and written through this reference by property
     * delegation.
     */
    private val bindingReference = ResettableReference<FragmentSingleExternalLinkBinding>(ref)
    private var binding by bindingReference

    // Shared with the hosting activity
    private val viewModel: EditProfileViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSingleExternalLinkBinding.inflate(layoutInflater, container, false)
        // The top toast is offset by the top inset from the current UI state, or by 0 when no
        // insets are known yet.
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)

        // The callback is tied to viewLifecycleOwner, so it is dropped with the view. System back
        // goes through the same discard check as the cancel button.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onGoBack()
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The text watcher only reacts to edits, so this refreshes the clear button for whatever
        // text the URL field already holds when the screen resumes.
        updateClearButtonVisibility()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)

        setUpClickListeners()
        // The watchers are attached before the fields are prefilled, so the setText calls below
        // run them. In edit mode with untouched values, hasChanges is false and Save starts
        // disabled.
        attachTextWatcher(binding.linkTitleEt)
        attachTextWatcher(binding.urlEt)

        viewModel.editLink?.let {
            binding.linkTitleEt.setText(it.linkTitle)
            binding.urlEt.setText(it.linkURL)
        }

        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
            when (it.eventName) {
                Mode.AddLink -> {
                    viewModel.showNameDialog()
                    // Navigation happens only while the fragment is visible. An event that arrives
                    // while it is hidden still shows the dialog but does not navigate.
                    if (isVisible) {
                        findNavController().popBackStack()
                    }
                }
                Mode.EditLink -> {
                    viewModel.showUsernameDialog()
                    if (isVisible) {
                        findNavController().popBackStack()
                    }
                }
                Mode.RemoveLink -> {
                    viewModel.showBirthdayDialog()
                    if (isVisible) {
                        findNavController().popBackStack()
                    }
                }
                Mode.Error -> {
                    // This state only shows a generic error toast and leaves the user on the
                    // screen.
                    showTopToast(true, getString(R.string.error_something_wrong))
                }

                else -> {
                }
            }
        }
    }

    private fun attachTextWatcher(text: EditText) {
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The URL field is passed to textWithoutSpaces only on changes to the URL field.
                if (text === binding.urlEt) binding.urlEt.textWithoutSpaces(editable)
                updateClearButtonVisibility()
                // validateForm returns true when there is an error, so it is negated here. This
                // also updates the error labels as a side effect on each keystroke.
                updateSaveButton(validateForm().not() && hasChanges())
            }
        })
    }

    private fun updateSaveButton(enabled: Boolean) {

        // The early return skips the colour lookup when the enabled state has not changed.
        if (binding.btnSave.isEnabled == enabled) return
        binding.btnSave.isEnabled = enabled
        val saveButtonColor = if (enabled) R.color.ocean else R.color.secondary_text_colour
        binding.saveOption.setTextColor(ContextCompat.getColor(requireContext(), saveButtonColor))
    }

    /**
     * Returns true when either field has an error, and shows or hides each field's error label to
     * match.
     */
    private fun validateForm(): Boolean {
        var formHasError = false

        // The WEB_URL pattern also rejects the empty string, so an empty URL is reported here as
        // an invalid format.
        if (isValidLink(binding.urlEt.text.toString()).not()) {
            binding.urlErrorTv.show()
            binding.urlErrorTv.text = getString(R.string.invalid_format)
            formHasError = true
        } else if (binding.urlEt.text.toString().isEmpty()) {
            binding.urlErrorTv.show()
            binding.urlErrorTv.text = getString(R.string.profile_external_links_error_empty_url)
            formHasError = true
        } else {
            formHasError = false
            binding.urlErrorTv.hide()
        }

        // The limit is inclusive: a 50-character title passes and a 51-character title shows the
        // error.
        if (binding.linkTitleEt.text.toString().length > 50) {
            binding.linkTitleErrorTv.show()
            binding.linkTitleErrorTv.text = getString(R.string.profile_external_links_error_50_chars)
            formHasError = true
        } else if (binding.linkTitleEt.text.toString().isEmpty()) {
            binding.linkTitleErrorTv.show()
            binding.linkTitleErrorTv.text = getString(R.string.profile_external_links_error_empty_title)
            formHasError = true
        } else {
            binding.linkTitleErrorTv.hide()
        }

        return formHasError
    }

    /**
     * In add mode, editLink is null, so any text compares unequal and this is always true. Save
     * then depends only on validation.
     */
    private fun hasChanges(): Boolean = isTitleChanged() || isUrlChanged()

    private fun isValidLink(link: String): Boolean = Patterns.WEB_URL.matcher(link).matches()

    /**
     * Compares the raw field text with the stored title. Whitespace differences count as changes.
     */
    private fun isTitleChanged(): Boolean {
        return binding.linkTitleEt.text.toString() != viewModel.editLink?.linkTitle
    }

    private fun isUrlChanged(): Boolean {
        return binding.urlEt.text.toString() != viewModel.editLink?.linkURL
    }

    private fun updateClearButtonVisibility() {
        if (!binding.urlEt.text.toString().isNullOrEmpty()) {
            binding.urlClearBtn.show()
        } else {
            binding.urlClearBtn.hide()
        }
    }

    private fun onGoBack() {
        try {
            val hostActivity = activity
            if (hostActivity != null) {
                // The confirmation dialog appears only in edit mode with unsaved differences. In
                // add mode, or with no changes, the screen is left immediately.
                if (viewModel.editLink != null && hasChanges()) {
                    DialogBuilder.showAlertDialog(
                        -1,
                        hostActivity,
                        hostActivity.getString(R.string.discard_changes_question),
                        true,
                        true,
                        hostActivity.getString(R.string.ext_links_discard_changes_dialog_message),
                        R.string.continue_editing,
                        R.string.discard_changes,
                        {
                            // The guard skips navigation if the fragment stopped being visible
                            // while the dialog was open.
                            if (isVisible) {
                                findNavController().popBackStack()
                            }
                        },
                        {},
                    )
                } else {
                    findNavController().popBackStack()
                }
            } else {
                findNavController().popBackStack()
            }
        } catch (e: Exception) {
            // Failures while leaving the screen are ignored
        }
    }

    private fun setUpClickListeners() {
        binding.urlClearBtn.setSafeOnClickListener {
            binding.urlEt.text.clear()
        }

        binding.btnCancel.setSafeOnClickListener {
            onGoBack()
        }

        // The link is read once at setup. The save and remove handlers work on this captured
        // object, not on later values of editLink.
        val externalLink = viewModel.editLink
        if (externalLink != null) {
            binding.removeLinkBtn.show()
            binding.btnSave.setSafeOnClickListener {
                if (!validateForm()) {
                    // The title and URL are written into the existing link object before it is
                    // handed to updateExternalLink.
                    externalLink.linkTitle = binding.linkTitleEt.text.toString()
                    externalLink.linkURL = normalizeUrl(binding.urlEt.text.toString())
                    viewModel.editExternalLink(externalLink)
                }
            }

            // The dialog has an empty message. Removal runs only from the callback passed in the
            // ninth argument.
            binding.removeLinkBtn.setOnClickListener {
                DialogBuilder.showAlertDialog(
                    -1,
                    requireActivity(),
                    requireActivity().getString(R.string.remove_link),
                    true,
                    true,
                    "",
                    R.string.common_cancel,
                    R.string.alert_delete_post,
                    {
                        viewModel.removeExternalLink(externalLink)
                    },
                    {},
                )
            }
        } else {
            binding.removeLinkBtn.hide()
            binding.btnSave.show()
            binding.btnSave.setSafeOnClickListener {
                // A new link is created from the title and the normalized URL, and only when
                // validation finds no error.
                if (!validateForm()) {
                    viewModel.addExternalLink(binding.linkTitleEt.text.toString(), normalizeUrl(binding.urlEt.text.toString()))
                }
            }
        }
    }

    fun normalizeUrl(link: String): String {
        return when {
            link.startsWith("https://") || link.startsWith("http://") -> link
            else -> "http://$link"
        }
    }
}
