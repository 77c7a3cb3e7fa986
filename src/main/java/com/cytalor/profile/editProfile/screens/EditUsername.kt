/*
 * Lets the user edit their username, check it as they type and save it through an activity-scoped
 * EditProfileViewModel. The screen starts with the stored username filled in and the save button
 * disabled. A text watcher checks each edit and switches the button between active and inactive
 * states. It also sets the error line. Saving, cancelling and the system back press all go to the
 * view model or the nav controller. The result comes back as an EditProfileEvent in the observed
 * state, and the fragment reacts to it there.
 */
package com.cytalor.profile.editProfile.screens

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.mirerio.profile.databinding.FragmentEditUsernameBinding
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.ButtonActiveInactive
import app.editprofile.Mode
import app.editprofile.EditProfileState
import app.editprofile.EditProfileViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditUsername() : BaseFragment() {

    /**
     * Assigned in onCreateView, so every other use of binding must come after that call.
     */
    private var binding by ResettableReference<FragmentEditUsernameBinding>(getRef())
    /**
     * Scoped to the activity, so other edit-profile screens share this view model's profile,
     * insets and events.
     */
    private val viewModel by activityViewModel<EditProfileViewModel>()

    private fun isUsernameValid(): Boolean {
        return !isUsernameInvalid(
            binding.usernameEt.text.toString()
        )
    }

    private fun isUsernameUnchanged(username: String, defaultUsername: String): Boolean {
        return username == defaultUsername
    }

    /**
     * A name is rejected if it fails the USERNAME check or contains a space or comma. It is also
     * rejected if its length is outside 2..50. For example, "a" (length 1) and a 51-character name
     * both fail, while "ab" can pass.
     */
    private fun isUsernameInvalid(userName: String): Boolean {
        return !ValidationRegex.USERNAME.matches(userName) || userName.contains(" ") || userName.length < 2 || userName.contains(
            ","
        ) || userName.length > 50
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditUsernameBinding.inflate(inflater)
        // Uses a top offset of 0 when the state holds no insets.
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)
        // Starts disabled because the watcher does not see the initial text.
        binding.btnSave.isEnabled = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUi fills in the stored username before bindUsernameValidation attaches the watcher.
        // That setText therefore fires no validation, and the button stays disabled until the user
        // edits the text.
        initUi()
        bindUsernameValidation()
        initClickListeners()
    }

    private fun bindUsernameValidation() {
        binding.usernameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Validation reads the untrimmed field text, while the unchanged check below
                // compares the trimmed text.
                if (isUsernameValid()) {
                    // If no profile is loaded, the stored username counts as "", so any valid name
                    // enables saving.
                    if (isUsernameUnchanged(
                            s.toString().trim(),
                            viewModel.myProfile.value.data?.username ?: ""
                        )
                    ) {
                        ButtonActiveInactive.setInactiveSaveButton(
                            binding.btnSave,
                            binding.saveOption
                        )
                        binding.errorTv.text = null
                    } else {
                        ButtonActiveInactive.setActiveSaveButton(
                            binding.btnSave,
                            binding.saveOption
                        )
                        binding.errorTv.text = null
                    }
                } else {
                    ButtonActiveInactive.setInactiveSaveButton(
                        binding.btnSave,
                        binding.saveOption
                    )
                    // Blank or empty input gets the "must not be empty" message, and any other
                    // rejected text gets the signup error.
                    binding.errorTv.text =
                        if (!s.isNullOrBlank()) getString(R.string.error_username_signup) else getString(
                            R.string.username_must_not_be_empty
                        )
                }
            }
        })
    }

    private fun initClickListeners() {
        binding.btnCancel.setSafeOnClickListener {
            // leave this screen
            findNavController().popBackStack()
        }
        binding.btnSave.setSafeOnClickListener {
            // Sends the raw, untrimmed text. Success or a taken name comes back as an event in
            // initUi's subscription.
            viewModel.saveUsername(binding.usernameEt.text.toString())
        }

        // Bound to viewLifecycleOwner, so the callback goes away with this view. Back is routed
        // through the view model and handled as the GoBack event below.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.goBack()
                }
            }
        )
    }

    private fun initUi() {
        binding.topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)

        viewModel.myProfile.value.data?.let { populateProfileInfo(it) }

        viewModel.uiState.subscribeToState(viewLifecycleOwner, object : (EditProfileState) -> Unit {
            override fun invoke(editState: EditProfileState) {
                val stateProgress = editState.eventName
                if (stateProgress == Mode.Saved) {
                    // Tells the view model the save was handled before leaving the screen.
                    viewModel.dismiss()
                    findNavController().popBackStack()
                } else if (stateProgress == Mode.UsernameExists) {
                    // Only the error text changes here, and the save button keeps its current
                    // state.
                    binding.errorTv.text = getString(R.string.username_exists)
                } else if (stateProgress == Mode.NavigateBack) {
                    findNavController().popBackStack()
                }
            }
        })
    }

    private fun populateProfileInfo(profile: UserProfile) {
        binding.usernameEt.setText(profile.username)
    }
}
