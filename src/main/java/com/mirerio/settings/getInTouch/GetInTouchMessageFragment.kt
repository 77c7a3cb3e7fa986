/*
 * Collects a support message from the user, adds account and device details to it and hands it to
 * the SettingsViewModel for sending. onViewCreated sets up the inputs first and then subscribes to
 * the profile flow and to the view model's state. A send makes the button inactive, and the
 * outcome comes back as a Success or Error event: Success navigates to the success screen, Error
 * shows a top toast, and both then clear the event. The send button is active only while the
 * message field has text, and this is rechecked on every edit and every resume. The view model is
 * shared across the activity, so its state outlives this fragment's view.
 */
package com.mirerio.settings.getInTouch

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.ASettingsEvents
import com.mirerio.settings.ASettingsState
import com.mirerio.settings.SettingsViewModel
import com.welledor.sdk.R
import app.ui.binding.GetInTouchMessageBinding
import com.selvatec.android.analytics.events.SocialEvent
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.ButtonActiveInactive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimeZone

class GetInTouchMessageFragment : BaseFragment() {

    /**
     * False until the first onResume, so only later resumes restore the saved message and the
     * profile fields.
     */
    private var skipRefreshInitFirstTime = false
    private var binding: GetInTouchMessageBinding by ResettableReference(ref)
    private val viewModel by sharedViewModel<SettingsViewModel>()

    /**
     * Only empty text is rejected, so a message of spaces still passes. For input "Hi", the body
     * is "Hi" and the message ends in "Message: Hi" after the diagnostic lines.
     */
    private fun sendTicket() {
        if (binding.messageInput.text.isNullOrEmpty()) {
            binding.sendTicketButton.show()
            binding.errorText.setText(getString(R.string.provide_message))
            binding.errorText.show()
            return
        } else {
            binding.errorText.hide()
        }

        // versionName of this app's own installed package, read with no extra flags.
        val appVersion = requireActivity().applicationContext.packageManager.getPackageInfo(
            requireActivity().applicationContext.packageName,
            0,
        ).versionName

        val username = viewModel.myProfile.value.data!!.username
        val deviceApi = Build.VERSION.SDK_INT
        val deviceLanguage = Locale.getDefault()
        val timeZone = TimeZone.getDefault().toString()
        // Reads Settings.Secure.ANDROID_ID for the DeviceId line.
        val advertisingId = Settings.Secure.getString(
            requireActivity().applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID,
        )

        val message = "Username: $username\nDevice: Android\nOS: $deviceApi\nApp: " +
            "$appVersion\nLanguage and Local: $deviceLanguage\nTime Zone: $timeZone\n" +
            "DeviceId: $advertisingId\nMessage: ${binding.messageInput.text}"

        // The button is made inactive before the request. It becomes active again only when
        // setActiveInActiveButton runs, on a text edit or a resume.
        ButtonActiveInactive.setUiInactiveButton(
            binding.sendTicketButton,
            WeakReference(requireActivity()),
        )
        // Name and email are read from the editable fields that profileLoaded pre-fills, so any
        // changes the user made are what gets sent. The result arrives later as an event handled
        // in setUpViewModel.
        viewModel.sendMessageOnGetInTouch(
            message = message,
            fullName = binding.nameInput.text.toString(),
            email = binding.emailInput.text.toString(),
            body = binding.messageInput.text.toString(),
        )
    }

    /**
     * Keeps the send button in step with the message field: empty text makes it inactive, and any
     * text makes it active.
     */
    private fun setActiveInActiveButton() {
        if (binding.messageInput.text.toString().isEmpty()) {
            ButtonActiveInactive.setUiInactiveButton(
                binding.sendTicketButton,
                WeakReference(requireActivity()),
            )
        } else {
            ButtonActiveInactive.setUiActiveButton(
                binding.sendTicketButton,
                WeakReference(requireActivity()),
            )
        }
    }

    private fun setUpViewModel() {
        /**
         * get user data ( email and userName)
         */
        this.lifecycleScope.launch {
            // Null profile data is skipped, so setProfileObs is only ever given a loaded profile.
            viewModel.myProfile.collectLatest { userProfileHolder ->
                if (userProfileHolder.data != null) {
                    profileObs = userProfileHolder.data!!
                }
            }
        }

        /**
         * Wait for state from our viewModel where we updated stateWrapper
         */
        viewModel.stateWrapper.subscribeToState(viewLifecycleOwner) {

            // Only Success and Error are acted on, and each resets the event with setEventNone
            // after handling it. Every other event, including the cleared one, falls through to
            // the empty branch.
            when (it.eventName) {
                ASettingsEvents.Success -> {
                    hideProgress()
                    SocialEvent.trackTicketSubmitSuccess()
                    // Navigation happens only while the fragment is visible, but the event is
                    // cleared either way.
                    if (this.isVisible) {
                        findNavController().navigate(GetInTouchMessageFragmentDirections.actionGetInTouchMessageToGetInTouchSuccess())
                    }
                    viewModel.setEventNone()
                }

                ASettingsEvents.Error -> {
                    hideProgress()
                    // After a failure the button stays inactive until the message text changes or
                    // the fragment resumes.
                    ButtonActiveInactive.setUiInactiveButton(
                        binding.sendTicketButton,
                        WeakReference(requireActivity()),
                    )
                    val data = viewModel.myProfile.value.data
                    // The toast text depends on whether a profile is loaded and userHasNames
                    // returns false. Every other case gets the general error string.
                    if (data != null &&
                        !data.userHasNames()
                    ) {
                        showTopToast(
                            true,
                            requireActivity().applicationContext.getString(
                                R.string.error_sending_ticket_missing_username,
                            ),
                        )
                    } else {
                        showTopToast(
                            true,
                            requireActivity().applicationContext.getString(
                                R.string.error_sending_ticket,
                            ),
                        )
                    }
                    SocialEvent.trackTicketSubmitFailure()
                    viewModel.setEventNone()
                }
                else -> {}
            }
        }
    }

    private fun setupUI() {
        setActiveInActiveButton()

        binding.scrollView.show()
        binding.sendTicketButton.show()
        binding.backButton.setSafeOnClickListener {
            if (this.isVisible) {
                findNavController().popBackStack()
            }
        }
        binding.messageInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.messageInput.addTextChangedListener(object : TextWatcher {

            // Any edit hides the validation error that sendTicket showed and rechecks whether the
            // button may be active.
            override fun afterTextChanged(s: Editable?) {
                binding.errorText.hide()
                setActiveInActiveButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })

        binding.sendTicketButton.setSafeOnClickListener {
            sendTicket()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = GetInTouchMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    // On a later resume, restores the typed message and the profile fields from the shared state
    override fun onResume() {
        super.onResume()

        // Example: on the first resume the flag is false, so only the flag is set. On a later
        // resume with a non-default state, the saved messageGetInTouch (or empty text if it is
        // null) and the profile's name and email are written back into the fields.
        if ((viewModel.stateWrapper.stateCurrentValue == ASettingsState()).not() &&
            skipRefreshInitFirstTime
        ) {
            binding.messageInput.setText(viewModel.stateWrapper.stateCurrentValue.messageGetInTouch ?: "")

            if (viewModel.myProfile.value.data != null) {
                profileLoaded(viewModel.myProfile.value.data!!)
            }
        } else {
            skipRefreshInitFirstTime = true
        }
        // Runs on every resume so the button matches any restored text.
        setActiveInActiveButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUI runs first so the views and listeners are configured before any state or profile
        // callback touches them.
        setupUI()
        setUpViewModel()
    }

    /**
     * Pre-fills the contact fields from the profile, using empty text for a null name or email.
     * The user can still edit both before sending.
     */
    override fun profileLoaded(userProfile: UserProfile) {
        binding.nameInput.setText(userProfile.name ?: "")
        binding.emailInput.setText(userProfile.emailAddress ?: "")
    }
}
