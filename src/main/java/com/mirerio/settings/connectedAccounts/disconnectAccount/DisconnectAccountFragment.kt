/*
 * Shows a password screen for disconnecting a linked Google account, and sends the typed password
 * to a view model shared with the host activity. Once the text has at least six characters, each
 * edit is validated. Validation sets the error text and switches the disconnect button between its
 * active and inactive styles. Tapping disconnect passes the password to the view model, whose
 * state stream then reports one of two results. Error shows an incorrect-password message, while
 * Success sets a flag on SettingsActivity and leaves the screen. A separate profile stream feeds
 * the user row at the top, which is drawn with Compose.
 */
package com.mirerio.settings.connectedAccounts.disconnectAccount

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController

import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.connectedAccounts.ThirdPartyEnum
import com.welledor.sdk.R
import app.ui.binding.DisconnectedAccountsBinding
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.db.entities.userProfile.convertToUserRow
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.UserRowUI
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.ButtonActiveInactive

import java.lang.ref.WeakReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import androidx.compose.material.MaterialTheme

class DisconnectAccountFragment : BaseNavHostFragment() {

    /**
     * Koin's sharedViewModel takes the instance from the host activity's scope, so other fragments
     * in that activity see the same state and profile streams.
     */
    private val viewModel by sharedViewModel<DisconnectAccountViewModel>()

    /**
     * Whether the password is shown in plain text. It starts false to match the masked input type
     * set in onViewCreated, and is replaced by whatever passwordClickListener returns.
     */
    private var showPassword = false

    /**
     * Assigned in onCreateView, and every access here happens from onViewCreated onward.
     */
    private var binding: DisconnectedAccountsBinding by ResettableReference(getRef())


    /**
     * Runs actions only when pass has six or more characters: five characters do nothing, six run
     * it.
     */
    fun passwordBiggerThanSixCharacters(pass: String, actions: () -> Unit) {
        if (pass.length >= 6) {
            actions()
        }
    }

    /**
     * Swaps the disconnect button between the active style and the wide inactive style, passing
     * the activity wrapped in a WeakReference.
     */
    private fun changeDisconnectButton(active: Boolean) {
        if (active) {
            ButtonActiveInactive.setUiActiveButton(
                binding.disconnectButton,
                WeakReference(requireActivity())
            )
        } else if (!active) {
            ButtonActiveInactive.setUiInactiveButtonWithBigWidth(
                binding.disconnectButton,
                WeakReference(requireActivity())
            )
        }
    }

    /**
     * Dispatches on the account name string; only the Google name matches, so any other value
     * sends no request.
     */
    private fun disconnectAccount(account: String) {
        when (account) {
            ThirdPartyEnum.google.toString() -> {
                disconnectGoogle()
            }
        }
    }

    /**
     * Sends the password field's text as it is at the moment of the tap.
     */
    private fun disconnectGoogle() {
        viewModel.sendRequestToDisconnectGoogle(binding.editText.text.toString())
    }

    /**
     * Toggles masking and returns the new showPassword value for the caller to store. Called with
     * true, it sets the visibility_on icon, masks the text and returns false. Called with false,
     * it shows plain text with visibility_off and returns true. The cursor is moved to the end
     * after each inputType change, so typing continues after the last character.
     */
    fun passwordClickListener(
        showPassword: Boolean,
        passwordEye: ImageView,
        passwordText: EditText
    ): Boolean {
        return if (showPassword) {
            passwordEye.background =
                AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_visibility_on)
            passwordText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordText.setSelection(passwordText.text.length)
            false
        } else {
            passwordEye.background =
                AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_visibility_off)
            passwordText.inputType = InputType.TYPE_CLASS_TEXT
            passwordText.setSelection(passwordText.text.length)
            true
        }
    }

    private fun initClickListeners() {
        // Navigation is skipped while the fragment is not visible.
        binding.upBarTitle.setClickListenerGoBack {
            if (isVisible)
                findNavController().popBackStack()
        }

        binding.passwordEyeIcon.setOnClickListener {
            // Storing the returned flag makes the next tap toggle the other way.
            showPassword = passwordClickListener(
                showPassword = showPassword,
                passwordEye = binding.passwordEyeIcon,
                passwordText = binding.editText
            )
        }



        binding.editText.addTextChangedListener(object : TextWatcher {

            // Validation starts only at six characters. Below that, the error text and button keep
            // whatever the last longer input set, so deleting from six characters down to five
            // leaves them unchanged.
            override fun afterTextChanged(s: Editable?) {
                val password = s.toString()
                passwordBiggerThanSixCharacters(password) {
                    if (ValidationRegex.PASSWORD.matches(password)) {
                        binding.errorMessage.text = ""
                        changeDisconnectButton(true)
                    } else {
                        // A six-or-more-character password that fails the pattern shows the
                        // requirement message and sets the inactive style.
                        binding.errorMessage.text = resources.getString(R.string.password_8_characters)
                        changeDisconnectButton(false)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {}
        })

        binding.disconnectButton.setOnClickListener {
            // Always requests the Google disconnect.
            disconnectAccount(ThirdPartyEnum.google.toString())
        }

        binding.cancelButton.setOnClickListener {
            if (isVisible)
                findNavController().popBackStack()
        }
    }

    private fun setUpViewModel() {
        // Error keeps the user on the screen with a message, while Success sets
        // SettingsActivity.SET_RESULT and pops back if the fragment is still visible.
        viewModel.state.subscribeToState(this) { state ->
                when (state.event) {
                    DisconnectAccountEvent.Error -> {
                        binding.errorMessage.text = getString(R.string.incorrect_pass)
                    }
                    DisconnectAccountEvent.Success -> {
                        SettingsActivity.SET_RESULT = true
                        if (isVisible)
                            findNavController().popBackStack()
                    }
                    DisconnectAccountEvent.None -> {}
                }
            }

        // Resources without data are ignored; a loaded profile is handed to setProfileObs.
        viewModel.myProfile.subscribeToStateG(this) { resource ->
            resource.data?.let { userProfile ->
                profileObs = userProfile
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DisconnectedAccountsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts inactive because the field is empty and no validation has run yet.
        changeDisconnectButton(false)

        // Masked input matches showPassword being false, so the first eye tap reveals the text.
        binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        binding.upBarTitle.setTextTitle(getString(R.string.connected_accounts))

        initClickListeners()

        setUpViewModel()

    }

    /**
     * Renders the profile as a user row in the Compose view. The composition is disposed when the
     * view tree's lifecycle is destroyed, and both callbacks passed to the row are empty.
     */
    override fun profileLoaded(userProfile: UserProfile) {
        binding.avatarRow.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    UserRowUI(
                        userData = userProfile.convertToUserRow(),
                        navigation = {

                        }, false, Buttons = {

                        }
                    )
                }
            }

        }
    }


}
