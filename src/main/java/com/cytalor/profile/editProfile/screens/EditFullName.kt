/*
 * Edits the user's first and last name on a screen backed by an EditProfileViewModel shared across
 * the activity. onViewCreated sets up insets, text watchers and click handlers, then fills both
 * fields from the view model's initial name values, which already runs the watchers once. Each
 * watcher checks the trimmed field against a regex and a 2 to 50 character length, and enables
 * Save only when both names are valid and at least one differs from its initial value. Save,
 * Cancel and system back all go through the view model, whose uiState events drive the progress
 * dialog, the error toast and navigation.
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
import com.mirerio.profile.databinding.FragmentEditFullNameBinding
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditFullName : BaseFragment() {

    /**
     * Set in onCreateView and read by every other method here, so all of them rely on the view
     * having been created first.
     */
    private var binding: FragmentEditFullNameBinding by ResettableReference(ref)

    private val viewModel: EditProfileViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEditFullNameBinding.inflate(inflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offsets the top toast by the current top inset, or by 0 when no insets are known yet.
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)

        initUi()
        // Watchers are attached before populateProfileInfo, so the setText calls there already
        // trigger validation and the Save button state.
        setupTextWatchers()
        setUpClickListeners()

        // Runs only when profile data is already loaded; resetNameState is called before
        // populateProfileInfo reads initialFirstName and initialLastName from uiState.
        viewModel.myProfile.value.data?.let {
            viewModel.startNameEdit()
            populateProfileInfo(it)

            binding.firstnameEt.hint = null
            binding.lastnameEt.hint = null
            // The first-name watcher may have set an error while the field was being filled, so it
            // is cleared here and the screen opens without one.
            binding.firstnameErrorTv.text = null
        }

        // Events are observed only while the view lifecycle is active; modes without a branch are
        // ignored.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { editState ->
            when (editState.eventName) {
                Mode.Loading -> {
                    showProgress(R.string.please_wait)
                }
                Mode.Saved -> {
                    hideProgress()
                    viewModel.showPhoneDialog()
                    findNavController().popBackStack()
                }
                Mode.NavigateBack -> {
                    findNavController().popBackStack()
                }
                // Shows a generic message rather than any detail from the state, and still shows
                // the phone dialog, as the success path does.
                Mode.Error -> {
                    hideProgress()
                    val message = getString(R.string.error_something_wrong)
                    showTopToast(
                        success = false, message = message
                    )
                    viewModel.showPhoneDialog()
                }

                else -> {}
            }
        }

    }

    private fun initUi() {
        binding.topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)
        // Hints are removed when the fields already hold text so a hint never shows next to
        // existing input.
        if (binding.firstnameEt.text.isNotEmpty()) {
            binding.firstnameEt.hint = null
        }
        if (binding.lastnameEt.text.isNotEmpty()) {
            binding.lastnameEt.hint = null
        }
    }

    private fun setupTextWatchers() {
        binding.firstnameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Save turns on only if the first name is valid, differs from the initial value
                // and the last name is also valid; for example, initial "Ann" changed to "Anna"
                // with last name "Lee" enables it. If the first name equals its initial value
                // while the last name differs, Save turns on when the last name is valid.
                if (binding.firstnameEt.text.toString().trim().isFirstNameValid() &&
                    binding.firstnameEt.text.toString().isNotEmpty()
                ) {
                    if (s.toString().trim()
                            .sameText(viewModel.uiState.stateCurrentValue?.initialFirstName.orEmpty())
                    ) {
                        if (binding.lastnameEt.text.toString().trim()
                                .sameText(viewModel.uiState.stateCurrentValue?.initialLastName.orEmpty())
                        ) {
                            setInactiveSaveButton()
                        } else if (binding.lastnameEt.text.toString().trim().isLastNameValid()) {
                            setActiveSaveButton()
                        }
                        binding.firstnameErrorTv.text = null
                    } else {
                        if (binding.lastnameEt.text.toString().trim().isLastNameValid()) {
                            setActiveSaveButton()
                        }
                        binding.firstnameErrorTv.text = null
                    }
                } else {
                    setInactiveSaveButton()
                    // Blank input gets the empty-field message, while non-blank invalid input such
                    // as "A", which is too short, gets the format message.
                    binding.firstnameErrorTv.text = if (!s.isNullOrBlank()) {
                        getString(R.string.first_name_error_signup)
                    } else {
                        getString(R.string.firstname_must_not_be_empty)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.lastnameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the first-name watcher with the two fields swapped, so Save turns on
                // only when the first name also passes its own checks.
                if (binding.lastnameEt.text.toString().trim().isLastNameValid()) {
                    if (s.toString().trim()
                            .sameText(viewModel.uiState.stateCurrentValue?.initialLastName.orEmpty())
                    ) {
                        if (binding.firstnameEt.text.toString().trim()
                                .sameText(viewModel.uiState.stateCurrentValue?.initialFirstName.orEmpty())
                        ) {
                            setInactiveSaveButton()
                        } else if (binding.firstnameEt.text.toString().trim().isFirstNameValid() &&
                            binding.firstnameEt.text.toString().isNotEmpty()
                        ) {
                            setActiveSaveButton()
                        }

                        binding.lastnameErrorTv.text = null
                    } else {
                        if (binding.firstnameEt.text.toString().trim().isFirstNameValid() &&
                            binding.firstnameEt.text.toString().isNotEmpty()
                        ) {
                            setActiveSaveButton()
                        }
                        binding.lastnameErrorTv.text = null
                    }
                } else {
                    setInactiveSaveButton()
                    binding.lastnameErrorTv.text = if (!s.isNullOrBlank()) {
                        getString(R.string.error_last_name_signup)
                    } else {
                        getString(R.string.lastname_must_not_be_empty)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

    }

    private fun String.isFirstNameValid() = !this.isFirstNameInvalid()

    private fun String.isLastNameValid() = !this.isLastNameInvalid()

    /**
     * Plain case-sensitive equality: "Ann" matches "Ann" but not "ann", and an empty field matches
     * an empty initial value.
     */
    private fun CharSequence.sameText(fullnameCached: String): Boolean = this == fullnameCached

    /**
     * Callers pass trimmed text, which must match the pattern and be 2 to 50 characters long; "Li"
     * passes the length test and "L" fails it. Last names use the all-languages pattern, first
     * names ONLY_FIRST_NAME.
     */
    private fun String.isLastNameInvalid() =
        !ValidationRegex.PERSON_NAME_ALL_LANGUAGES.matches(this) || this.length < 2 || this.length > 50

    private fun String.isFirstNameInvalid() =
        !ValidationRegex.ONLY_FIRST_NAME.matches(this) || this.length < 2 || this.length > 50

    private fun populateProfileInfo(profile: UserProfile) {
        binding.firstnameEt.setText(viewModel.uiState.stateCurrentValue?.initialFirstName.orEmpty())

        // For old users the last-name field is left empty and its error view shows a prompt to
        // update details instead, since the last-name watcher has not run.
        if (profile.isOldUser()) {
            binding.lastnameErrorTv.text = getString(R.string.update_your_details)
        } else {
            binding.lastnameEt.setText(viewModel.uiState.stateCurrentValue?.initialLastName.orEmpty())
        }
    }

    /**
     * Button enablement and the saveOption text colour are always changed together, so the label
     * reflects whether Save can be pressed.
     */
    private fun setActiveSaveButton() {
        binding.btnSave.isEnabled = true
        binding.saveOption.setTextColor(Color.parseColor("#6672fa"))
    }

    private fun setInactiveSaveButton() {
        binding.btnSave.isEnabled = false
        binding.saveOption.setTextColor(Color.parseColor("#6F737A"))
    }

    private fun setUpClickListeners() {
        binding.btnCancel.setSafeOnClickListener {
            viewModel.goBack()
        }

        // Sends the same trimmed values that the watchers validated.
        binding.btnSave.setSafeOnClickListener {
            viewModel.saveName(
                firstName = binding.firstnameEt.text.toString().trim(),
                lastName = binding.lastnameEt.text.toString().trim()
            )
        }

        // System back calls goBack, the same path as Cancel; the callback is bound to the view
        // lifecycle, so it is removed along with the view.
        this.activity
            ?.onBackPressedDispatcher
            ?.addCallback(
                this.viewLifecycleOwner, object : OnBackPressedCallback(
                    true // enabled from the start
                ) {
                    override fun handleOnBackPressed() {
                        viewModel.goBack()
                    }
                })
    }
}
