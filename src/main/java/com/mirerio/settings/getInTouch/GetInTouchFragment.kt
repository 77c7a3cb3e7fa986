/*
 * Shows a contact screen where the user picks one of six reasons and submits it to the shared
 * SettingsViewModel. When the view model reports the SetReasonOfGetInTouch event, the screen
 * navigates on to the message screen. The chosen reason lives only in the toggle buttons' checked
 * state, which the submit handler reads back in a fixed order. onViewCreated subscribes to the
 * view model before wiring clicks. When the host SettingsActivity was opened with the GetInTouch
 * deeplink, account verification is preselected and back closes the whole activity.
 */
package com.mirerio.settings.getInTouch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.ASettingsEvents
import com.mirerio.settings.ASettingsState
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import com.mirerio.settings.SettingsViewModel
import com.welledor.sdk.R
import app.ui.binding.GetInTouchBinding
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class GetInTouchFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so they may only run while the view
     * exists.
     */
    private var binding: GetInTouchBinding by ResettableReference(getRef())

    /**
     * Koin scopes this to the host activity, so it is the same instance that other fragments in
     * that activity use.
     */
    private val viewModel: SettingsViewModel by sharedViewModel()
    /**
     * Starts false, so the first onResume only sets it and skips re-applying the profile.
     */
    private var skipRefreshInitFirstTime = false

    /**
     * A deeplinked entry has no earlier screen of its own to return to, so the activity is
     * finished instead of popping the back stack.
     */
    private fun goBackFromFlow() {
        val activity = this@GetInTouchFragment.activity as? SettingsActivity
        if (activity?.deeplinkType == SettingsDeeplinkType.GetInTouch) {
            this@GetInTouchFragment.activity?.finish()
        } else {
            // The isVisible check keeps navigation from being driven by a fragment that is no
            // longer shown.
            if (isVisible) findNavController().popBackStack()
        }
    }

    /**
     * Clears all six toggles before checking one, so they act like a radio group with exactly one
     * reason checked. Every pick also re-enables the submit button.
     */
    private fun selectedRadio(reason: ReasonForGetInTouch) {
        binding.generalToggle.isChecked = false
        binding.feedbackToggle.isChecked = false
        binding.getInvolvedToggle.isChecked = false
        binding.paymentQuestionToggle.isChecked = false
        binding.reportBugToggle.isChecked = false
        binding.accountVerificationToggle.isChecked = false

        setActiveButton()

        when (reason) {
            ReasonForGetInTouch.General -> binding.generalToggle.isChecked = true
            ReasonForGetInTouch.Feedback -> binding.feedbackToggle.isChecked = true
            ReasonForGetInTouch.GetInvolvedCommunity -> binding.getInvolvedToggle.isChecked = true
            ReasonForGetInTouch.Payment -> binding.paymentQuestionToggle.isChecked = true
            ReasonForGetInTouch.ReportABug -> binding.reportBugToggle.isChecked = true
            ReasonForGetInTouch.AccountVerification -> binding.accountVerificationToggle.isChecked =
                true
        }
    }

    private fun setActiveButton() {
        binding.applyVerificationButton.isEnabled = true
        binding.applyVerificationButton.setTextAppearance(R.style.ButtonActive)
        binding.applyVerificationButton.background = AppCompatResources.getDrawable(
            requireActivity().applicationContext, R.drawable.ocean_pill_button
        )
    }

    private fun setUI() {
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and not stacked on each recreation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBackFromFlow()
                }
            })
        binding.backButton.setSafeOnClickListener { goBackFromFlow() }
        // Each reason has both its toggle and its row view clickable, and both route to the same
        // reason.
        binding.generalToggle.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.General) }
        binding.generalLine.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.General) }
        binding.feedbackToggle.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.Feedback) }
        binding.feedbackLine.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.Feedback) }
        binding.getInvolvedToggle.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.GetInvolvedCommunity) }
        binding.getInvolvedLine.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.GetInvolvedCommunity) }
        binding.paymentQuestionToggle.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.Payment) }
        binding.paymentQuestionLine.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.Payment) }
        binding.reportBugToggle.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.ReportABug) }
        binding.reportBugLine.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.ReportABug) }
        binding.accountVerificationLine.setSafeOnClickListener { selectedRadio(ReasonForGetInTouch.AccountVerification) }
        binding.accountVerificationToggle.setSafeOnClickListener {
            selectedRadio(
                ReasonForGetInTouch.AccountVerification
            )
        }
        // Submitting needs userHasNames() plus a non-empty username and lastName. A profile whose
        // lastName is "" gets the error toast, and no reason is sent.
        binding.applyVerificationButton.setSafeOnClickListener {
            val user = viewModel.myProfile.value.data
            val userHasNames = user?.userHasNames() ?: false
            val username = user?.username ?: ""
            val lastName = user?.lastName ?: ""
            if (userHasNames && username.isNotEmpty() && lastName.isNotEmpty()) {
                // The first checked toggle wins. With none checked, the reason falls back to
                // AccountVerification. The enum name is sent, for example "Payment", not its label
                // "Payment question".
                val reasonOfGetInTouch = when {
                    binding.generalToggle.isChecked -> ReasonForGetInTouch.General.name
                    binding.feedbackToggle.isChecked -> ReasonForGetInTouch.Feedback.name
                    binding.getInvolvedToggle.isChecked -> ReasonForGetInTouch.GetInvolvedCommunity.name
                    binding.paymentQuestionToggle.isChecked -> ReasonForGetInTouch.Payment.name
                    binding.reportBugToggle.isChecked -> ReasonForGetInTouch.ReportABug.name
                    else -> ReasonForGetInTouch.AccountVerification.name
                }
                viewModel.setReasonOfGetInTouch(reasonOfGetInTouch)
            } else {
                showTopToast(
                    success = false,
                    message = getString(R.string.please_provide_names_support_ticket)
                )
            }
        }
    }

    private fun setUpViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest passes each profile with non-null data to setProfileObs. Profiles
            // whose data is null are ignored.
            viewModel.myProfile.collectLatest { user ->
                user.data?.let { profileObs = it }
            }
        }

        // After navigating, the event is reset to none, so a later re-delivery of the same state
        // does not navigate twice.
        viewModel.stateWrapper.subscribeToState(viewLifecycleOwner) { state ->
            if (state.eventName == ASettingsEvents.SetReasonOfGetInTouch) {
                if (isVisible) findNavController().navigate(GetInTouchFragmentDirections.actionGetInTouchToGetInTouchMessage())
                viewModel.setEventNone()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GetInTouchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The cached profile is skipped on the first resume or while the state still equals a
        // default ASettingsState. For example, the first resume sets the flag and skips. A later
        // resume with a non-default state passes the cached profile to profileLoaded.
        if (viewModel.stateWrapper.stateCurrentValue == ASettingsState() || !skipRefreshInitFirstTime) {
            skipRefreshInitFirstTime = true
        } else {
            viewModel.myProfile.value.data?.let(::profileLoaded)
        }

        // Re-applies the active submit styling when a reason is still checked, for example after
        // returning from the message screen.
        if (binding.generalToggle.isChecked || binding.feedbackToggle.isChecked || binding.getInvolvedToggle.isChecked || binding.paymentQuestionToggle.isChecked || binding.reportBugToggle.isChecked || binding.accountVerificationToggle.isChecked) setActiveButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewModel()

        // Runs after setUpViewModel and before setUI, so the preselection happens before the click
        // listeners exist.
        if ((activity as? SettingsActivity)?.deeplinkType == SettingsDeeplinkType.GetInTouch) {
            selectedRadio(ReasonForGetInTouch.AccountVerification)
        }

        setUI()
    }

    /**
     * Old users show their single name field, which becomes "" when null. Others show firstName
     * and lastName joined by a space. A leading space is added, so names "A" and "B" are formatted
     * as " A B".
     */
    override fun profileLoaded(userProfile: UserProfile) {
        val name =
            if (userProfile.isOldUser()) userProfile.name ?: "" else "${userProfile.firstName} ${userProfile.lastName}"
        binding.greetingText.text =
            getString(R.string.how_can_we_help_today_name, " $name")
    }

    /**
     * value holds the display label. The submit handler sends name instead, so renaming a constant
     * changes what the view model receives.
     */
    enum class ReasonForGetInTouch(val value: String) {
        General("General"),
        Feedback("Feedback"),
        GetInvolvedCommunity("Get involved with the community"),
        Payment("Payment question"),
        ReportABug("Report a bug"),
        AccountVerification("Account verification")
    }
}
