/*
 * Hosts the settings screen: it inflates the layout, loads the settings Koin module while the
 * activity lives, and connects several view models' state streams to UI actions.
 * Creator-verification events go from BeCreatorViewModel state into an EventsHandler, which
 * updates shared companion values, launches Instagram auth through an activity-result launcher, or
 * starts TikTok login; the returned Instagram token goes back into the same view model. Account
 * deletion outcomes show a top toast, and on success user data is cleared. Muted citizens load
 * from cache when the profile loads and reload from the network on resume when flagged. onDestroy
 * unloads the module again.
 */
package com.mirerio.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mirerio.settings.communicationPreferences.CommsPreferencesViewModel
import com.mirerio.settings.connectedAccounts.ConnectedAccountsViewModel
import com.mirerio.settings.databinding.SettingsActivityBinding
import com.mirerio.settings.deleteAccount.DeleteAccountEvent
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.mirerio.settings.di.settingsModule
import com.mirerio.settings.verifyCreator.BeCreatorViewModel
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SocialNetworkCreds
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.socialNetworking.instagram.AInstagramAuth
import com.selvatec.android.socialNetworking.tiktok.TikTokHelper
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow.BeCreatorUiEvents
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.SupportRequestsUtils
import com.welledor.sdk.R as AppResources
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.lang.ref.WeakReference

class SettingsActivity : BaseActivity() {

    /**
     * Set once in onCreate; the ResettableReference delegate holds the binding instead of a plain
     * field.
     */
    private var binding: SettingsActivityBinding by ResettableReference(getRef())

    private val viewModel: SettingsViewModel by viewModel()

    private val friendSuggViewModel: FriendsSuggestionViewModel  by viewModel()

    private val viewModelBeCreator: BeCreatorViewModel by viewModel()

    private val viewModelCommsPrefer: CommsPreferencesViewModel by viewModel()

    private val viewModelConnectedAccounts: ConnectedAccountsViewModel by viewModel()

    private val viewModelDelete: DeleteAccountViewModel by viewModel()

    private lateinit var tikTokHelper: TikTokHelper

    /**
     * Registered in setUpLaunchers during onCreate, so it is ready before a GoToInsta event can
     * use it.
     */
    private lateinit var instagramLaucnher: ActivityResultLauncher<Intent>

    /**
     * Uses the handlers registered by beCreatorEvents and is fed each eventName from
     * BeCreatorViewModel state.
     */
    private val eventHandler = EventsHandler(::beCreatorEvents)

    private fun beCreatorEvents(handler: EventsHandler) {
        // Each handler calls setEventNone so the event already handled is not acted on again;
        // GoToInsta clears it before launching, while GoToTikTok clears it after calling login.
        handler.set(BeCreatorUiEvents.Success::class) {
            // These companion values are static, so they outlive this activity and are seen by any
            // code that reads them later.
            BACKGROUND_URL_INTERMEDIATE =  AppResources.drawable.creators_verification_message_screen
            STEP_FOR_INTERMEDIATE = StepForIntermediateEnum.Application.name
            viewModelBeCreator.setEventNone()
        }

        handler.set(BeCreatorUiEvents.GoToInsta::class) {
            viewModelBeCreator.setEventNone()

            instagramLaucnher.launch(AInstagramAuth.newIntent(this))
        }


        handler.set(BeCreatorUiEvents.GoToTikTok::class) {
            tikTokHelper.login()
            viewModelBeCreator.setEventNone()
        }

    }

    private fun initSocialHelpers() {
        get<Unit>(named("tiktok"))
        tikTokHelper = TikTokHelper(this)
    }

    private fun setUpLaunchers() {
        instagramLaucnher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                when (activityResult.resultCode) {
                    // Only RESULT_OK is handled; any other result code, such as a cancelled login,
                    // is ignored.
                    Activity.RESULT_OK -> {
                        // Null when the result has no data or no "token" extra, and that null is
                        // passed into the credentials unchanged.
                        val token =
                            activityResult.data?.getStringExtra("token")
                        val creds = SocialNetworkCreds(token)
                        viewModelBeCreator.goToInstaLogin(creds)
                    }
                }
            }
    }

    private fun setUpViewModel() {
        // On SuccessDelete the success toast is shown and user data is cleared afterwards; on
        // ShowDeleteErrorMessage the error toast is shown and the screen stays open.
        viewModelDelete.uiState.subscribeToState(this) {
            when (it.eventName) {
                DeleteAccountEvent.SuccessDelete -> showTopToastAndFinish()
                DeleteAccountEvent.ShowDeleteErrorMessage ->
                    showTopToast(
                        true,
                        getString(AppResources.string.deletion_error)
                    )

                else -> {}
            }
        }

        viewModel.stateWrapper.subscribeToState(this) {
            when (it.eventName) {
                ASettingsEvents.GoToPrivacyPolicy -> {
                    SupportRequestsUtils.showPrivacyPolicy(WeakReference(this))
                    viewModel.setEventNone()
                }
                else -> {}
            }
        }

        viewModelBeCreator.state.subscribeToStateG(this) {
            eventHandler.handleEvent(it.eventName)
        }

        viewModelBeCreator.myProfile.subscribeToStateG(this) {
            it.data?.let { profile ->profileObs = profile}
        }

        // Any error message from the friend-suggestion view model is shown as an error toast.
        friendSuggViewModel.listenToErrors(this) {
            showTopToast(true, it)
        }
    }

    private fun setupStatusBar() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE
    }

    /**
     * User data is cleared inside the toast callback, so the toast runs first.
     */
    private fun showTopToastAndFinish() {
        showTopToast(
            false,
            getString(AppResources.string.your_account_has_been_successfully_deleted)
        ) {
            viewModel.clearUserData(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivityBinding.inflate(layoutInflater)

        adjustFontScale(resources.configuration)

        // The viewModel() delegates are lazy and are first read after this call, so definitions
        // added by settingsModule can be resolved by them.
        loadKoinModules(
            listOf(
                    settingsModule,
                    friendActionsModule
                )
        )

        setContentView(binding.root)

        binding.root.setOnInsetsLoadedListener { insets ->
            viewModel.setInsets(insets)
        }

        // This is the first view model read in onCreate, so it runs after the module load above.
        viewModelConnectedAccounts.checkIfPasswordIsSet()

        initSocialHelpers()

        setTransitionAnimation()

        registerTopToast(binding.root)

        // AndroidX requires registerForActivityResult before the activity reaches STARTED, which
        // onCreate satisfies.
        setUpLaunchers()

        setUpViewModel()

        setupStatusBar()
    }

    override fun onDestroy() {
        // Cleanup is wrapped so an exception thrown in any of these steps is ignored and
        // super.onDestroy still runs.
        try {
            hideProgress()
            viewModel.clearMemoryOnCache()
            unloadKoinModules(
                settingsModule
            )
        } catch (e: Exception) {

        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // When flagged, the offset is reset to 0 so the muted list is fetched again from the
        // network starting at offset 0.
        if  (viewModel.invalidateMuteCitizens) {
            viewModelCommsPrefer.offset_mutedCitizens = 0
            viewModelCommsPrefer.getMutedCitizensBasedOnPolicy(true, NetworkPolicy.Network)
        }
    }

    override fun profileLoaded(userProfile: UserProfile) {
        // The first load of the muted list reads from the cache; onResume refreshes it from the
        // network when invalidateMuteCitizens is set.
        viewModelCommsPrefer.getMutedCitizensBasedOnPolicy(true, NetworkPolicy.Cache)
    }

    companion object {
        const val INTENT_NAME = "SettingsIntentType"

        /**
         * Companion values are process-wide and mutable, so they are shared by every instance of
         * this activity.
         */
        var DID_GO_TO_SETTINGS: Boolean = false
        var SET_RESULT: Boolean = false

        var STEP_FOR_INTERMEDIATE = "STEP"

        var BACKGROUND_URL_INTERMEDIATE: Int = 0

        var GO_TO_PAYPAL_FROM_DELETE = false

        /**
         * The deeplink type is stored by enum name; with no argument the intent carries "Default".
         */
        fun newIntent(
            context: Context,
            intentType: SettingsDeeplinkType = SettingsDeeplinkType.Default
        ): Intent {
            return Intent(context, SettingsActivity::class.java).apply {
                putExtra(INTENT_NAME, intentType.name)
            }
        }

        enum class StepForIntermediateEnum {
            Application,
            PendingVerification,
            UnsuccessfulVerification
        }
    }

    val deeplinkType: SettingsDeeplinkType?
        // Null if the extra is missing or matches no SettingsDeeplinkType name; for example, an
        // intent from newIntent(context) gives back SettingsDeeplinkType.Default.
        get() = intent?.getStringExtra(INTENT_NAME)
            ?.let { intentType ->
                SettingsDeeplinkType.values().find { it.name == intentType }
            }
}
