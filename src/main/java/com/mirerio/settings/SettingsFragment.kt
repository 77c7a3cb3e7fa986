/*
 * Builds the settings screen: it inflates the view binding, wires each row to a navigation action
 * or dialog, and reacts to the profile held in the activity-scoped SettingsViewModel. Control
 * starts in onViewCreated, which registers the result launchers, subscribes to the profile, sets
 * click listeners and then follows any deeplink the hosting SettingsActivity carries. Profile data
 * flows through profileLoaded, which records OTP verification, chooses the become-creator action
 * and aligns the push preference with the system notification permission. Deleting an account goes
 * from the delete row to the OTP screen, then through deleteAccountLauncher's result to the
 * delete-reason destination, using state shared with DeleteAccountViewModel. Logout clears local
 * caches and background work before the view model logs out and the onboarding screen is started.
 */
package com.mirerio.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.welledor.sdk.R.string
import app.ui.binding.SettingsFragmentBinding
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.aboveAndroidVersion32
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToOnBoardingAndLogout
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.precaching.FeedsVideoCache
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.android.utils.GoogleSignInService
import com.selvatec.android.utils.OTPTimestampHelper
import com.selvatec.android.utils.OTPTimestampScreenEnum
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.SupportRequestsUtils
import com.selvatec.android.utils.widgets.contactSupportDialog
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class SettingsFragment : BaseNavHostFragment() {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the hosting
     * activity and shared with the other settings fragments rather than recreated per fragment.
     */
    private val viewModel: SettingsViewModel by sharedViewModel()
    private val viewModelDelete: DeleteAccountViewModel by sharedViewModel()
    private var binding: SettingsFragmentBinding by ResettableReference(ref)
    private var transitionLauncher: ActivityResultLauncher<Intent>? by ResettableReference(ref)
    /**
     * Stays false until the first onResume, which only sets it; later resumes use it to re-apply
     * the cached profile.
     */
    private var skipRefreshInitFirstTime: Boolean = false
    /**
     * Copied from the profile in populateProfileInfo and read by the delete-account click, so
     * until a profile arrives the delete row opens the support dialog.
     */
    private var verifiedForOtp: Boolean = false
    private var deleteAccountLauncher: ActivityResultLauncher<Intent?>? by ResettableReference(ref)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = ContextCompat.getColor(requireActivity(), com.welledor.sdk.R.color.white)
        binding.versionNameTv.text = viewModel.hostAppVersionNamePreferences
        NavigationEvent.trackNavigateToSettings()
        // Worked trace: on the first resume the flag is false, so only the else branch runs and
        // sets it; on a later resume (say, back from a sub-screen) with a state that differs from
        // a default ASettingsState, the cached profile is passed to profileLoaded again so
        // permission changes made outside the app are picked up.
        if (
            viewModel.stateWrapper.stateCurrentValue != ASettingsState()
            && skipRefreshInitFirstTime
        ) {
            profileLoaded(
                viewModel.myProfile.value.data ?: return
            )
        } else {
            skipRefreshInitFirstTime = true
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launchers are registered here because registerForActivityResult must be called before
        // the fragment reaches STARTED; registering later would throw.
        initLaunchers()
        setUpViewModel()
        setUpClickListeners()
        handleDeeplink()
        if ("prod".contains("stg")) {
            binding.testWsView.show()
            binding.testWsView.setUpComposeFromBinding { }
        }
    }

    private fun initLaunchers() {
        transitionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            (activity as BaseActivity).setTransitionAnimation()
        }
        // Receives the OTP screen's result. Only RESULT_OK moves on; a cancelled or failed
        // verification leaves the user on settings.
        deleteAccountLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                OTPTimestampHelper.setInitializeOTPDeleteAccount()
                // Funds and request status are read from the settings state as it stands when the
                // result arrives, not when the OTP screen was opened.
                viewModelDelete.checkIfPhoneIsSupportedCountry(
                    viewModel.stateWrapper.stateCurrentValue.availableFunds,
                    viewModel.stateWrapper.stateCurrentValue.successRequest
                )
                // Charity categories are requested with the cache network policy so the next
                // screens can use them.
                viewModelDelete.getCategoriesOfCharity(
                    policy = NetworkPolicy.Cache
                )
                val direction = SettingsFragmentDirections.actionSettingsFragmentToDeleteAccountReason()
                safeNavigation(direction)
            }
        }
    }

    private fun handleDeeplink() {
        // The deeplink type is read only when the host is a SettingsActivity; any other host, a
        // null type or an unlisted type leaves the user on this screen.
        when ((activity as? SettingsActivity)?.deeplinkType) {
            SettingsDeeplinkType.Communication -> {
                NavigationEvent.trackCommsPrefs()
                safeNavigation(R.id.action_settingsFragment_to_communication_preferences_view)
            }
            SettingsDeeplinkType.SettingsInvite -> {
                safeNavigation(R.id.action_settingsFragment_to_settingsInviteFragment)
            }
            SettingsDeeplinkType.ContactSyncing -> {
                safeNavigation(R.id.action_settingsFragment_to_contacts_syncing_preferences)
            }
            SettingsDeeplinkType.Paypal -> {
                safeNavigation(R.id.action_settingsFragment_to_payPalFragment)
            }
            SettingsDeeplinkType.BecomeACreator -> {
                safeNavigation(R.id.action_settingsFragment_to_beCreatorStartingApply)
            }
            SettingsDeeplinkType.BeCreatorSuccessfully -> {
                safeNavigation(R.id.action_settingsFragment_to_beCreatorVerificationSuccessfulFragment)
            }
            SettingsDeeplinkType.GetInTouch -> {
                safeNavigation(R.id.action_settingsFragment_to_getInTouch)
            }
            else -> {}
        }

    }

    /**
     * True only when the profile says push is on while the system notification permission is off,
     * the mismatch that profileLoaded corrects.
     */
    private fun profilePushNotificationsEnabledButNotPermissions(notNullProfile: UserProfile) =
        notNullProfile.isPushNotificationEnabled() && !(isNotificationsPermissionEnabled())

    private fun isNotificationsPermissionEnabled() =
        PermissionUtils.isNotificationsEnabled(WeakReference(requireActivity()))

    private fun setUpViewModel() {
        // Only Success with non-null data reaches setProfileObs; loading and any other resource
        // state leave the UI untouched.
        viewModel.myProfile.subscribeToStateG(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    resource.data?.let {
                        profileObs = it
                    }
                }
                else -> {}
            }
        }
    }

    override fun profileLoaded(userProfile: UserProfile) {
        populateProfileInfo(userProfile)
        // When aboveAndroidVersion32 returns true and the profile still claims push is enabled
        // without permission, the push selection is updated with imPermit = false so the stored
        // preference matches the device setting.
        if (aboveAndroidVersion32() && profilePushNotificationsEnabledButNotPermissions(
                userProfile
            )
        ) {
            viewModel.updatePushSelection(isChecked = false)
        }
    }

    private fun populateProfileInfo(myProfile: UserProfile) {
        verifiedForOtp = myProfile.hasVerifiedAccount()
        getModerationStatus(myProfile)
    }

    private fun getModerationStatus(myProfile: UserProfile) {
        // The raw moderationStatus string chooses what the become-creator row does. Only
        // "pending", "approved" and "rejected" are matched exactly; null or any other value falls
        // through to the eligibility check.
        when (myProfile.moderationStatus) {
            "pending" -> {
                binding.settingsBecomeCreatorContainer.setSafeOnClickListener {
                    // These assignments to SettingsActivity's shared fields happen inside the
                    // click handler and before navigation, so they hold the values for this status
                    // when the intermediate screen opens.
                    SettingsActivity.BACKGROUND_URL_INTERMEDIATE =
                        com.welledor.sdk.R.drawable.verification_creator_successful
                    SettingsActivity.STEP_FOR_INTERMEDIATE = "PendingVerification"
                    safeNavigation(R.id.action_settingsFragment_to_beCreatorIntermediateScreenFragment)
                }
            }
            "approved" -> {
                binding.settingsBecomeCreatorContainer.setSafeOnClickListener {
                    safeNavigation(R.id.action_settingsFragment_to_beCreatorVerificationSuccessfulFragment)
                }
            }
            "rejected" -> {
                binding.settingsBecomeCreatorContainer.setSafeOnClickListener {
                    SettingsActivity.BACKGROUND_URL_INTERMEDIATE =
                        com.welledor.sdk.R.drawable.creators_verification_message_screen
                    SettingsActivity.STEP_FOR_INTERMEDIATE = "UnsuccessfulVerification"
                    safeNavigation(R.id.action_settingsFragment_to_beCreatorIntermediateScreenFragment)
                }
            }
            else -> {
                checkIfCanBeCreator(myProfile)
            }
        }
    }

    private fun checkIfCanBeCreator(myProfile: UserProfile) {
        // A missing or blank username or name blocks the apply flow: the row shows an explanatory
        // alert instead of navigating.
        if (myProfile.username.isNullOrBlank() || myProfile.name.isNullOrBlank()) {
            binding.settingsBecomeCreatorContainer.setSafeOnClickListener {
                try {
                    // The alert is built from the activity and wrapped so that any
                    // throwable raised while showing it is printed rather than crashing the click.
                    DialogBuilder.showAlertDialog(
                        0,
                        context = requireActivity(),
                        titleText = "",
                        cancelable = true,
                        showNeutralButton = false,
                        descriptionText = getString(string.before_verification),
                        neutralButtonRes = string.cancel_action,
                        positiveButtonRes = string.OK,
                        positiveAction = {}, negativeAction = {}
                    )
                } catch (error: Throwable) {
                    error.printStackTrace()
                }
            }
        } else {
            binding.settingsBecomeCreatorContainer.setSafeOnClickListener {
                safeNavigation(R.id.action_settingsFragment_to_beCreatorStartingApply)
            }
        }
    }

    private fun setUpClickListeners() {
        binding.termsTv.setSafeOnClickListener {
            SupportRequestsUtils.showTerms(WeakReference(requireActivity()))
        }
        binding.privacyTv.setSafeOnClickListener {
            viewModel.goToPrivacyPolicy()
        }
        // The language row stays in its layout-defined visibility unless the stored preference
        // enables it.
        if (viewModel.getIsTransifexActivePreferences()) {
            binding.appLanguage.show()
        }
        binding.logoutTv.setSafeOnClickListener {
            // Guards against showing the dialog once the fragment is no longer attached.
            if (isAdded && !isDetached)
                showAlertLogout()
        }
        binding.settingsCommunicationPreferences.setSafeOnClickListener {
            NavigationEvent.trackCommsPrefs()
            safeNavigation(R.id.action_settingsFragment_to_communication_preferences_view)
            it.setOnClickListener { }
        }

        binding.deleteAccountTv.setSafeOnClickListener {
            // verifiedForOtp gives the first gate; askForOtpToDelete then also requires a verified
            // phone number, and failing either shows the support dialog.
            if (!verifiedForOtp) {
                unverifiedDialog()
            } else if (verifiedForOtp) {
                // The fund lookup is started before the OTP screen opens, so it can complete while
                // the user verifies.
                viewModel.getAvailableFundsForDelete()
                askForOtpToDelete()
            }
        }
        binding.goBack.setSafeOnClickListener {
            activity?.finish()
        }

        binding.settingsPaypal.setSafeOnClickListener {
            safeNavigation(R.id.action_settingsFragment_to_payPalFragment)
        }
        binding.settingsContactUs.setSafeOnClickListener {
            safeNavigation(R.id.action_settingsFragment_to_getInTouch)
        }
        binding.settingsInviteFriends.setSafeOnClickListener {
            safeNavigation(R.id.action_settingsFragment_to_settingsInviteFragment)
        }

        binding.friendsSuggestionBtn.setSafeOnClickListener {
            safeNavigation(R.id.action_settingsFragment_to_contacts_syncing_preferences)
        }

        binding.settingsLovedPost.setSafeOnClickListener {
            safeNavigation(R.id.action_settingsFragment_to_lovedPostSettingsFragment)
        }

        binding.connectedAccounts.setSafeOnClickListener {
            safeNavigation(R.id.action_settingsFragment_to_connectedAccountsFragment)
        }

        binding.appLanguage.setSafeOnClickListener {
            safeNavigation(R.id.action_settingsFragment_to_languageSettingsFragment)
        }
    }

    private fun unverifiedDialog() {
        contactSupportDialog(
            WeakReference(requireActivity())
        )
    }

    private fun askForOtpToDelete() {
        // Read from the view model's current profile value; a null profile counts as unverified.
        val myProfile = viewModel.myProfile.value.data
        if (myProfile?.isPhoneNumberVerified == true) {
            val timestamp = OTPTimestampHelper.actionsAboutTimestampOnActiveView(screen = OTPTimestampScreenEnum.DeleteAccount)
            // The OTP screen is opened with the delete-account scope and the timestamp from
            // OTPTimestampHelper for this screen, and its result comes back to the handler
            // registered in initLaunchers. If the activity is gone, the intent passed is null.
            deleteAccountLauncher?.launch(
                activity?.applicationContext?.let {
                    OtpVerificationScreen.newInstance(
                        context = it, destination = DELETE_ACCOUNT, method = "via text",
                        seconds = timestamp,
                        otpTimestampScreen = OTPTimestampScreenEnum.DeleteAccount.name
                    )
                }
            )
        } else {
            unverifiedDialog()
        }
    }

    private fun showAlertLogout() {
        // The cleanup in okBlock runs only when the user confirms; cancel does nothing beyond
        // dismissing.
        DialogBuilder.showAlertDialog(
            -1,
            context = requireActivity(),
            titleText = getString(string.alert_log_out_title),
            cancelable = true,
            showNeutralButton = true,
            descriptionText = getString(string.alert_log_out_description),
            neutralButtonRes = string.cancel_action,
            positiveButtonRes = string.OK,
            positiveAction = {
                FeedsVideoCache.deleteCache()
                WorkManager
                    .getInstance(requireActivity())
                    .cancelAllWork()
                UploadHelper.clearUploadHelper()
                this@SettingsFragment.showProgress(string.please_wait)
                GoogleSignInService.handleSignOut(requireContext())
                viewModel.logout {
                    // Runs as the callback of the view model's logout, so navigation to onboarding
                    // happens only after that call reports back, following the local cleanup
                    // above.
                    logout()
                }
            }, negativeAction = { }
        )
    }

    fun logout() {
        // SDKInternal.navigate can return null, in which case no activity is started.
        SDKInternal.navigate(
            NavigationToOnBoardingAndLogout(),
            WeakReference(requireActivity()), NavigationData()
        )?.let {
            startActivity(it)
        }
    }

    companion object {
        /**
         * Passed as the OTP scope when verifying for deletion.
         */
        const val DELETE_ACCOUNT = "delete-account"
    }
}
